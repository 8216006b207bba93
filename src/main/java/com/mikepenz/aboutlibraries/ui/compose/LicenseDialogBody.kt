/*
 * Composes a license dialog's content as a column of two rows: the first scrolls vertically with
 * the caller's scroll state and renders the body lambda for the library, and the second holds the
 * confirm button. Calling the instance as a function emits the layout, so it must run inside a
 * composition.
 */
package com.mikepenz.aboutlibraries.ui.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mikepenz.aboutlibraries.ui.compose.m3.LibraryColors
import com.mikepenz.aboutlibraries.entity.Library

// Scrollable body above a text button that sits at the end of the column.
class LicenseDialogBody(val scrollState: ScrollState, val colors: LibraryColors, val onDismiss: () -> Unit, val body: @Composable (Library) -> Unit, val confirmText: String, val library: Library) {

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke() {
        Column (verticalArrangement = Arrangement.Top) {
            // The weight with fill set to false lets this row shrink to leave room for the button
            // row when the body is tall, yet not stretch when it is short; padding placed after
            // verticalScroll scrolls along with the content.
            FlowRow(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .padding(8.dp)
                    .weight(1f, fill = false)
            ) {
                body(library)
            }
            FlowRow(modifier = Modifier
                .align(Alignment.End)
                .padding(horizontal = 8.dp, vertical = 2.dp)
            ) {
                // Tapping only calls onDismiss; the label's color comes from the dialog's confirm
                // button color.
                TextButton(
                    onClick = onDismiss,
                    colors = ButtonDefaults.textButtonColors(contentColor = colors.dialogConfirmButtonColor)
                ) {
                    Text(confirmText)
                }
            }
        }
    }
}
