package dev.dordatec.nextplayer.core.media.services

/**
 * A request answered by an activity result: what to do when the user accepts (RESULT_OK) or cancels.
 */
class ResultRequest(
    val onResultOk: () -> Unit,
    val onResultCanceled: () -> Unit,
)
