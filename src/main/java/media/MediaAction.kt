package media

/**
 * What the user asks the picker to do with one of its videos.
 */
sealed interface MediaAction {
    data class Play(val video: MediaFile) : MediaAction

    data class Rename(val video: MediaFile) : MediaAction

    data class Delete(val video: MediaFile) : MediaAction
}
