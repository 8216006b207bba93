package androidx.media3.session;

import androidx.media3.common.Player;

import java.util.List;

/**
 * Passes the same stub and two ints to both player tasks. The media-item variant also forwards the
 * list it receives. fromIndex and toIndex are the from and to indices as the controller sees them.
 */
public final class MediaItemRangeTask implements SessionTasks.MediaItemPlayerTask {
    public final MediaSessionStub stub;
    public final int fromIndex;
    public final int toIndex;

    public MediaItemRangeTask(MediaSessionStub stub, int fromIndex, int toIndex) {
        this.stub = stub;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
    }

    // Removes the items (MediaSessionStub.removeMediaItems).
    public void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controllerInfo) {
        playerWrapper.removeMediaItems(maybeCorrectMediaItemIndex(controllerInfo, playerWrapper, this.fromIndex), maybeCorrectMediaItemIndex(controllerInfo, playerWrapper, this.toIndex));
    }

    // Replaces the items with list (MediaSessionStub.replaceMediaItems).
    @Override // androidx.media3.session.SessionTasks.MediaItemPlayerTask
    public void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controllerInfo, List list) {
        playerWrapper.replaceMediaItems(maybeCorrectMediaItemIndex(controllerInfo, playerWrapper, this.fromIndex), maybeCorrectMediaItemIndex(controllerInfo, playerWrapper, this.toIndex), list);
    }

    /**
     * A controller without COMMAND_GET_TIMELINE (but with the current item) counts indices from the
     * current item; turns such an index into a playlist index (MediaSessionStub.maybeCorrectMediaItemIndex).
     */
    private int maybeCorrectMediaItemIndex(MediaSession.ControllerInfo controllerInfo, PlayerWrapper player, int mediaItemIndex) {
        ConnectedControllersManager<?> controllers = this.stub.getConnectedControllersManager();
        if (player.isCommandAvailable(Player.COMMAND_GET_TIMELINE)
                && !controllers.isPlayerCommandAvailable(controllerInfo, Player.COMMAND_GET_TIMELINE)
                && controllers.isPlayerCommandAvailable(controllerInfo, Player.COMMAND_GET_CURRENT_MEDIA_ITEM)) {
            return mediaItemIndex + player.getCurrentMediaItemIndex();
        }
        return mediaItemIndex;
    }
}
