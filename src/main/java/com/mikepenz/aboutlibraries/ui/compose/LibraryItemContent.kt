/*
 * Draws the library row at one index of items. It builds that row's click action and passes the
 * current composer to LibraryComposables.libraryRow.
 */
package com.mikepenz.aboutlibraries.ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.UriHandler
import com.mikepenz.aboutlibraries.entity.Library
import com.mikepenz.aboutlibraries.ui.compose.m3.LibraryColors
import com.mikepenz.aboutlibraries.ui.compose.m3.LibraryPadding

class LibraryItemContent(
    val items: List<*>,
    val showAuthor: Boolean,
    val showVersion: Boolean,
    val showLicenseBadges: Boolean,
    val colors: LibraryColors,
    val padding: LibraryPadding,
    val itemContentPadding: PaddingValues,
    val onLibraryClick: ((Library) -> Unit)?,
    val uriHandler: UriHandler,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // items[index] throws IndexOutOfBoundsException if index is out of range. It throws
        // ClassCastException if the element is not a Library.
        var library = items[index] as Library
        // The null typography makes libraryRow pass the 1 shl 7 default mask, so the theme's
        // typography is used. The changed flags start at 0.
        LibraryComposables.libraryRow(
            library,
            showAuthor,
            showVersion,
            showLicenseBadges,
            colors,
            padding,
            itemContentPadding,
            null,
            LibraryClickAction(library, onLibraryClick, uriHandler),
            currentComposer,
            0,
        )
    }
}
