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

public final class m1 implements Runnable {
    // Selects which call run() makes.
    public final int c;
    public final Object e;
    public final Object g;
    public final Object h;

    /**
     * The selector is the second parameter. run casts e, g and h according to the code, so the
     * objects passed must match that code's types or a ClassCastException follows. Codes 0, 2 and
     * 3 take the MediaLibrarySessionImpl or MediaSessionImpl that the private legacy stub or key
     * handler works for.
     */
    public m1(Object target, int i, Object first, Object second) {
        this.c = i;
        this.e = target;
        this.g = first;
        this.h = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any code other than 0 to 4 is treated as the media-items task in the default branch.
        switch (this.c) {
            case 0: {
                // A legacy browser unsubscribes, if it may.
                MediaLibrarySessionImpl impl = (MediaLibrarySessionImpl) this.e;
                MediaSessionServiceLegacyStub legacyStub = impl.getLegacyBrowserService();
                if (legacyStub != null && legacyStub.getConnectedControllersManager().isSessionCommandAvailable((MediaSession.ControllerInfo) this.g, SessionCommand.COMMAND_CODE_LIBRARY_UNSUBSCRIBE)) {
                    impl.onUnsubscribeOnHandler((MediaSession.ControllerInfo) this.g, (String) this.h);
                }
                break;
            }
            case 1: {
                // The item's artwork is decoded (or failed): set the browser item.
                Bitmap bitmap = null;
                try {
                    bitmap = (Bitmap) Futures.getDone((ListenableFuture) this.e);
                } catch (CancellationException | ExecutionException e) {
                    Log.d("MLSLegacyStub", "failed to get bitmap", e);
                }
                ((SettableFuture) this.g).set(LegacyConversions.convertToBrowserItem((MediaItem) this.h, bitmap));
                break;
            }
            case 2:
                // The session's removeSubscription is private; onUnsubscribeOnHandler removes the
                // subscription once the callback's onUnsubscribe is done.
                ((MediaLibrarySessionImpl) this.e).onUnsubscribeOnHandler((MediaSession.ControllerInfo) this.g, (String) this.h);
                break;
            case 3: {
                // No second tap came: a single play/pause tap of this controller.
                MediaSessionImpl impl = (MediaSessionImpl) this.e;
                MediaSession.ControllerInfo controllerInfo = (MediaSession.ControllerInfo) this.g;
                if (impl.isMediaNotificationController(controllerInfo)) {
                    // For a media3 controller the session applies the key at once.
                    impl.onMediaButtonEvent(controllerInfo, new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, (KeyEvent) this.h));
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
                MediaSessionService service = (MediaSessionService) this.e;
                MediaNotificationManager notificationManager = (MediaNotificationManager) this.g;
                notificationManager.addSession((MediaSession) this.h);
                ((MediaSession) this.h).setListener(new MediaSession.Listener() {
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
                if (!((MediaSessionImpl) this.e).isReleased()) {
                    ((SessionTasks.MediaItemsWithStartPositionPlayerTask) this.g).run(((MediaSessionImpl) this.e).getPlayerWrapper(), (MediaSession.MediaItemsWithStartPosition) this.h);
                }
                break;
        }
    }
}
