/*
 * Creates a plain TextView for a given Context and sets its text colour from the Compose Color,
 * converted to an ARGB int.
 */
package com.mikepenz.aboutlibraries.ui.compose

import android.content.Context
import android.widget.TextView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

class HtmlTextViewFactory(val color: Color) : (Context) -> TextView {

    override fun invoke(context: Context): TextView = TextView(context).apply {
        setTextColor(color.toArgb())
    }
}
