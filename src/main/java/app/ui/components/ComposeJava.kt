/*
 * Gives Java callers plain-named forwards to material3 Text and Icon, to foundation's size
 * modifier and to two constants. Each wrapper passes its arguments in the same order to the call
 * it forwards to. Without @JvmOverloads, Java sees a single signature and must supply every
 * parameter.
 */
@file:JvmName("ComposeJava")

package app.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

// The compiled names of these material3/foundation members carry a hash ("Text--4IGK_g") that Java
// cannot spell; these forward to them under plain JVM names with the same parameters and defaults.

@JvmName("Text")
@Composable
fun JavaText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current,
) = Text(
    text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
    lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style,
)

/**
 * By default, tint reads LocalContentColor at the call site, so the icon follows the colour of its
 * enclosing content.
 */
@JvmName("Icon")
@Composable
fun JavaIcon(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
) = Icon(imageVector, contentDescription, modifier, tint)

/**
 * Sets width and height to the same Dp value.
 */
@JvmName("size")
fun Modifier.javaSize(size: Dp): Modifier = size(size)

/**
 * A getter, so each read returns SwitchDefaults.IconSize rather than a copy captured at load time.
 */
@get:JvmName("switchIconSize")
val switchIconSize: Dp get() = SwitchDefaults.IconSize

/**
 * Exposed as a getter, so Java can pass TextOverflow.Ellipsis as overflow.
 */
@get:JvmName("ellipsis")
val ellipsis: TextOverflow get() = TextOverflow.Ellipsis
