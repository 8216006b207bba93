package androidx.media3.session;

import androidx.media3.common.Player;

import java.util.List;

/**
 * Passes the same stub and two ints to both player tasks. The media-item variant also forwards the
 * list it receives. e and g are the from and to indices as the controller sees them.
 */
public final class n2_2 implements SessionTasks.MediaItemPlayerTask {
    public final MediaSessionStub c;
    public final int e;
    public final int g;

    public n2_2(MediaSessionStub mediaSessionStub, int i, int i2) {
        this.c = mediaSessionStub;
        this.e = i;
        this.g = i2;
    }

    // Removes the items (MediaSessionStub.removeMediaItems).
    public void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controllerInfo) {
        playerWrapper.removeMediaItems(maybeCorrectMediaItemIndex(controllerInfo, playerWrapper, this.e), maybeCorrectMediaItemIndex(controllerInfo, playerWrapper, this.g));
    }

    // Replaces the items with list (MediaSessionStub.replaceMediaItems).
    @Override // androidx.media3.session.SessionTasks.MediaItemPlayerTask
    public void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controllerInfo, List list) {
        playerWrapper.replaceMediaItems(maybeCorrectMediaItemIndex(controllerInfo, playerWrapper, this.e), maybeCorrectMediaItemIndex(controllerInfo, playerWrapper, this.g), list);
    }

    /**
     * A controller without COMMAND_GET_TIMELINE (but with the current item) counts indices from the
     * current item; turns such an index into a playlist index (MediaSessionStub.maybeCorrectMediaItemIndex).
     */
    private int maybeCorrectMediaItemIndex(MediaSession.ControllerInfo controllerInfo, PlayerWrapper player, int mediaItemIndex) {
        ConnectedControllersManager<?> controllers = this.c.getConnectedControllersManager();
        if (player.isCommandAvailable(Player.COMMAND_GET_TIMELINE)
                && !controllers.isPlayerCommandAvailable(controllerInfo, Player.COMMAND_GET_TIMELINE)
                && controllers.isPlayerCommandAvailable(controllerInfo, Player.COMMAND_GET_CURRENT_MEDIA_ITEM)) {
            return mediaItemIndex + player.getCurrentMediaItemIndex();
        }
        return mediaItemIndex;
    }
}
