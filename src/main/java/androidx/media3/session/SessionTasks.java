package androidx.media3.session;

import androidx.media3.common.MediaItem;

import java.util.List;

/**
 * Same-package forms of MediaSessionStub's private task interfaces (SessionTask, MediaItemPlayerTask,
 * MediaItemsWithStartPositionPlayerTask), which no class outside MediaSessionStub can name. SessionCallbackSteps runs
 * them when media items are ready, SessionRunnable runs the start-position player task, MediaItemRangeTask is a media-item
 * player task.
 */
final class SessionTasks {

    /** A session-side step run for a controller request; returns the step's future. */
    interface SessionTask {
        Object run(MediaSessionImpl sessionImpl, MediaSession.ControllerInfo controller, int sequenceNumber);
    }

    /** Applies resolved media items to the player. */
    interface MediaItemPlayerTask {
        void run(PlayerWrapper player, MediaSession.ControllerInfo controller, List<MediaItem> mediaItems);
    }

    /** Applies resolved media items with their start position to the player. */
    interface MediaItemsWithStartPositionPlayerTask {
        void run(PlayerWrapper player, MediaSession.MediaItemsWithStartPosition mediaItemsWithStartPosition);
    }

    private SessionTasks() {
    }
}
