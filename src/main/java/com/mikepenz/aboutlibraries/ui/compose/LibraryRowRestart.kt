/*
 * Stores the arguments of one library row call so that the row can be redrawn with a new composer.
 * On each invoke it replays them through LibraryComposables.libraryRow. The runtime's changed
 * value is ignored; changedFlags is passed with bit 0 set, through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.mikepenz.aboutlibraries.ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Typography
import com.mikepenz.aboutlibraries.ui.compose.m3.LibraryColors
import com.mikepenz.aboutlibraries.ui.compose.m3.LibraryPadding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.mikepenz.aboutlibraries.entity.Library

class LibraryRowRestart(
    val library: Library,
    val showAuthor: Boolean,
    val showVersion: Boolean,
    val showLicenseBadges: Boolean,
    val colors: LibraryColors,
    val padding: LibraryPadding,
    val itemContentPadding: PaddingValues,
    val typography: Typography?,
    onClick: LibraryClickAction,
    val changedFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * Stored with the wider function type. The cast in invoke always succeeds, because the
     * constructor accepts only a LibraryClickAction.
     */
    val onClick: () -> Any? = onClick

    override fun invoke(composer: Composer, changed: Int) {
        LibraryComposables.libraryRow(
            library,
            showAuthor,
            showVersion,
            showLicenseBadges,
            colors,
            padding,
            itemContentPadding,
            typography,
            onClick as LibraryClickAction,
            composer,
            updateChangedFlags(changedFlags or 1),
        )
    }
}
