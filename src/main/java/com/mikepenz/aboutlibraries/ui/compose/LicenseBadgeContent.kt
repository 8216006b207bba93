package com.mikepenz.aboutlibraries.ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import com.mikepenz.aboutlibraries.ui.compose.m3.LibraryPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.mikepenz.aboutlibraries.entity.License

class LicenseBadgeContent(
    val padding: LibraryPadding,
    val badge: License,
) {
    /**
     * The row scope is not used. The text is placed in whatever row the caller has opened.
     */
    @Composable
    operator fun invoke(scope: RowScope) {
        // Shows only the licence's name, padded by the badge content padding from padding.
        Text(
            text = badge.name,
            modifier = Modifier.padding(padding.badgeContentPadding),
        )
    }
}
