package com.mikepenz.aboutlibraries.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.mikepenz.aboutlibraries.ui.compose.m3.HtmlText

class HtmlTextContent(
    val c: String,
    val e: Modifier,
    val g: Long,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The stored values are passed on unchanged on every recomposition.
        HtmlText(c, e, Color(g.toULong()))
    }
}
