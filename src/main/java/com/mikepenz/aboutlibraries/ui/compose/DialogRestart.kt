/*
 * Keeps the arguments of one of two dialog calls so the Compose runtime can rerun that call with a
 * new composer. The private constructor gives each slot a meaning that depends on kind, and invoke
 * casts the slots back to match. The public constructors set kind and fill the slots, so each
 * instance is built for exactly one dialog.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.mikepenz.aboutlibraries.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.mikepenz.aboutlibraries.entity.Library
import com.mikepenz.aboutlibraries.ui.compose.m3.LibraryColors

// Recomposition callback for two dialogs: kind 0 shows the library dialog, kind 1 the file confirmation dialog.
class DialogRestart private constructor(
    val kind: Int,
    val subText: String,
    val onConfirm: () -> Unit,
    val flags: Int,
    val onCancel: Any?,
    val payload: Any?,
    val content: Any?,
) : (Composer, Int) -> Unit {
    /**
     * Library dialog: nameText goes to subText as the confirm text, onDismiss to onConfirm, the
     * library to onCancel, colors to payload and body to content.
     */
    constructor(
        library: Library,
        colors: LibraryColors,
        nameText: String,
        body: Function3<*, *, *, *>,
        onDismiss: () -> Unit,
        flags: Int,
    ) : this(0, nameText, onDismiss, flags, library, colors, body)

    /**
     * Confirmation dialog: the slots keep their names except payload, which holds fileNames, and
     * content, which holds modifier.
     */
    constructor(
        subText: String,
        onConfirm: () -> Unit,
        onCancel: () -> Unit,
        fileNames: List<*>,
        modifier: Modifier,
        flags: Int,
    ) : this(1, subText, onConfirm, flags, onCancel, fileNames, modifier)

    /**
     * The runtime's changed argument is ignored. Both branches pass the stored flags with bit 0
     * set, through updateChangedFlags.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Any kind other than 0 takes the confirmation branch. A slot holding the wrong type makes
        // its cast throw ClassCastException.
        when (kind) {
            0 -> LibraryComposables.licenseDialog(
                onCancel as Library,
                payload as LibraryColors,
                subText,
                content as Function3<*, *, *, *>,
                onConfirm,
                composer,
                updateChangedFlags(flags or 1),
            )
            else -> dev.dordatec.nextplayer.feature.videopicker.composables.ConfirmationDialogs.confirmationDialog(
                subText,
                onConfirm,
                onCancel as () -> Unit,
                payload as List<*>,
                content as Modifier,
                composer,
                updateChangedFlags(flags or 1),
            )
        }
    }
}
