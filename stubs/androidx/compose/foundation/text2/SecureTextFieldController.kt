// Stands in for Compose foundation 1.6's androidx.compose.foundation.text2.SecureTextFieldController (the text2
// package is in no served foundation version): a password field's mask and the one codepoint shown in clear.
package androidx.compose.foundation.text2

class SecureTextFieldController(val obfuscationMask: Char = '\u2022') {
    /** Index of the codepoint just typed, shown in clear; -1 when every codepoint is masked. */
    var revealCodepointIndex = -1
}
