package androidx.media3.session;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.Util;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public final class SessionRunnable implements Runnable {
    // Selects which call run() makes.
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    /**
     * The selector is the second parameter. run casts target, first and second according to the code, so the
     * objects passed must match that code's types or a ClassCastException follows. Codes 0, 2 and
     * 3 take the MediaLibrarySessionImpl or MediaSessionImpl that the private legacy stub or key
     * handler works for.
     */
    public SessionRunnable(Object target, int kind, Object first, Object second) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any code other than 0 to 4 is treated as the media-items task in the default branch.
        switch (this.kind) {
            case 0: {
                // A legacy browser unsubscribes, if it may.
                MediaLibrarySessionImpl impl = (MediaLibrarySessionImpl) this.target;
                MediaSessionServiceLegacyStub legacyStub = impl.getLegacyBrowserService();
                if (legacyStub != null && legacyStub.getConnectedControllersManager().isSessionCommandAvailable((MediaSession.ControllerInfo) this.first, SessionCommand.COMMAND_CODE_LIBRARY_UNSUBSCRIBE)) {
                    impl.onUnsubscribeOnHandler((MediaSession.ControllerInfo) this.first, (String) this.second);
                }
                break;
            }
            case 1: {
                // The item's artwork is decoded (or failed): set the browser item.
                Bitmap bitmap = null;
                try {
                    bitmap = (Bitmap) Futures.getDone((ListenableFuture) this.target);
                } catch (CancellationException | ExecutionException e) {
                    Log.d("MLSLegacyStub", "failed to get bitmap", e);
                }
                ((SettableFuture) this.first).set(LegacyConversions.convertToBrowserItem((MediaItem) this.second, bitmap));
                break;
            }
            case 2:
                // The session's removeSubscription is private; onUnsubscribeOnHandler removes the
                // subscription once the callback's onUnsubscribe is done.
                ((MediaLibrarySessionImpl) this.target).onUnsubscribeOnHandler((MediaSession.ControllerInfo) this.first, (String) this.second);
                break;
            case 3: {
                // No second tap came: a single play/pause tap of this controller.
                MediaSessionImpl impl = (MediaSessionImpl) this.target;
                MediaSession.ControllerInfo controllerInfo = (MediaSession.ControllerInfo) this.first;
                if (impl.isMediaNotificationController(controllerInfo)) {
                    // For a media3 controller the session applies the key at once.
                    impl.onMediaButtonEvent(controllerInfo, new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, (KeyEvent) this.second));
                } else if (impl.getPlayerWrapper().isCommandAvailable(Player.COMMAND_PLAY_PAUSE)
                        && impl.onPlayerCommandRequestOnHandler(controllerInfo, Player.COMMAND_PLAY_PAUSE) == SessionResult.RESULT_SUCCESS) {
                    // The legacy stub's play/pause step.
                    impl.callWithControllerForCurrentRequestSet(controllerInfo, () -> Util.handlePlayPauseButtonAction(impl.getPlayerWrapper(), impl.shouldPlayIfSuppressed())).run();
                    impl.onPlayerInteractionFinishedOnHandler(controllerInfo, new Player.Commands.Builder().add(Player.COMMAND_PLAY_PAUSE).build());
                }
                break;
            }
            case 4: {
                // The service takes a new session: notification and play requests go through it.
                MediaSessionService service = (MediaSessionService) this.target;
                MediaNotificationManager notificationManager = (MediaNotificationManager) this.first;
                notificationManager.addSession((MediaSession) this.second);
                ((MediaSession) this.second).setListener(new MediaSession.Listener() {
                    @Override
                    public void onNotificationRefreshRequired(MediaSession session) {
                        service.onUpdateNotificationInternal(session, /* startInForegroundWhenPaused= */ false);
                    }

                    @Override
                    public boolean onPlayRequested(MediaSession session) {
                        // Android 12 and 12L: play only if the service can start in the foreground.
                        if (Util.SDK_INT < 31 || Util.SDK_INT >= 33 || notificationManager.isStartedInForeground()) {
                            return true;
                        }
                        return service.onUpdateNotificationInternal(session, /* startInForegroundWhenPaused= */ true);
                    }
                });
                break;
            }
            default:
                if (!((MediaSessionImpl) this.target).isReleased()) {
                    ((SessionTasks.MediaItemsWithStartPositionPlayerTask) this.first).run(((MediaSessionImpl) this.target).getPlayerWrapper(), (MediaSession.MediaItemsWithStartPosition) this.second);
                }
                break;
        }
    }
}
