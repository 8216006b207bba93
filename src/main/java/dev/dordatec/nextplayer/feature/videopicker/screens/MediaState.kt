/*
 * Load states for the picker lists: Loading before the first list arrives, then Success with that
 * list, which may be empty.
 */
package dev.dordatec.nextplayer.feature.videopicker.screens

import model.Folder
import model.Video

sealed interface VideosState {
    data object Loading : VideosState

    data class Success(val data: List<Video>) : VideosState
}

sealed interface FoldersState {
    data object Loading : FoldersState

    data class Success(val data: List<Folder>) : FoldersState
}
