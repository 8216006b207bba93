// Stands in for Compose foundation 1.6's androidx.compose.foundation.text2.input.CodepointTransformation (the text2
// package is in no served foundation version): maps each codepoint of a text field to the one shown.
package androidx.compose.foundation.text2.input

fun interface CodepointTransformation {
    fun transform(codepointIndex: Int, codepoint: Int): Int
}
