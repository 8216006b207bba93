/*
 * Fills a lazy list with an optional header and then one row per library. The item count is
 * libraries.size. ItemContentType gives each index its content type, and one shared
 * LibraryItemContent draws the row at each index.
 */
package com.mikepenz.aboutlibraries.ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.platform.UriHandler
import com.mikepenz.aboutlibraries.entity.Library
import com.mikepenz.aboutlibraries.ui.compose.m3.LibraryColors
import com.mikepenz.aboutlibraries.ui.compose.m3.LibraryPadding
import kotlinx.collections.immutable.ImmutableList

class LibrariesListContent(
    val header: ((LazyListScope) -> Unit)?,
    val libraries: ImmutableList<Library>,
    val showAuthor: Boolean,
    val showVersion: Boolean,
    val showLicenseBadges: Boolean,
    val colors: LibraryColors,
    val padding: LibraryPadding,
    val itemContentPadding: PaddingValues,
    val onLibraryClick: ((Library) -> Unit)?,
    val uriHandler: UriHandler,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The header is added first, so its items come before the library rows. A null header adds
        // nothing.
        header?.invoke(scope)
        // Built once for each invoke and shared by every row. Each row uses only its own index.
        val itemContent = LibraryItemContent(libraries, showAuthor, showVersion, showLicenseBadges, colors, padding, itemContentPadding, onLibraryClick, uriHandler)
        // A null key makes items key the rows by position.
        scope.items(libraries.size, null, ItemContentType(NullContentType.INSTANCE, libraries)) { index ->
            itemContent(this, index)
        }
    }
}
