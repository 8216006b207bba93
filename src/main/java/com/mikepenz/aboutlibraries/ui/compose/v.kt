package com.mikepenz.aboutlibraries.ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class v(
    val padding: l,
    val badge: v3.l,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(
            text = badge.a,
            modifier = Modifier.padding((padding as b2.k).d as PaddingValues),
        )
    }
}
