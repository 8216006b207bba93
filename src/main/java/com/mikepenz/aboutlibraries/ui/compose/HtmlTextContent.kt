/*
 * Composable block that shows HTML through HtmlText and turns the stored Long back into a Compose
 * Color by reading its bits as the packed ULong value.
 */
package com.mikepenz.aboutlibraries.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.mikepenz.aboutlibraries.ui.compose.m3.HtmlText

class HtmlTextContent(
    val html: String,
    val modifier: Modifier,
    val color: Long,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        HtmlText(html, modifier, Color(color.toULong()))
    }
}
