/*
 * Shows a material3 AlertDialog whose title is the question and whose body is a scrolling list of
 * file names. Dismissing the dialog and pressing cancel both call onCancel, while OK calls only
 * onConfirm.
 */
package dev.dordatec.nextplayer.feature.videopicker.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.DialogDefaults
import app.ui.components.EllipsisTextContent
import app.ui.components.SharedComposables

/** Asks to confirm an action on files: [subText] as the question, then the files' names. */
@Composable
fun ConfirmationDialog(subText: String, onConfirm: () -> Unit, onCancel: () -> Unit, fileNames: List<*>, modifier: Modifier) {
    AlertDialog(
        onDismissRequest = onCancel,
        confirmButton = { TextButton(onClick = onConfirm) { SharedComposables.OKAY_LABEL.invoke(currentComposer, 0) } },
        modifier = modifier,
        dismissButton = { TextButton(onClick = onCancel) { SharedComposables.CANCEL_LABEL.invoke(currentComposer, 0) } },
        title = { Text(subText) },
        text = {
            LazyColumn(Modifier.padding(vertical = DialogDefaults.DEFAULT_PADDING.dp / 2)) {
                // Each entry is shown through toString, so the list's element type does not
                // matter. The shared label and text composables are invoked directly with the
                // current composer and a changed value of 0.
                items(fileNames.size) { index -> EllipsisTextContent(fileNames[index].toString()).invoke(currentComposer, 0) }
            }
        },
        properties = DialogDefaults.DIALOG_PROPERTIES,
    )
}
