package androidx.media3.session;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Rating;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Util;
import androidx.media3.session.legacy.MediaDescriptionCompat;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bundles a target and one argument so a single object can serve as any of the implemented
 * callback types. c decides which media3 step each method does.
 */
public final class j implements Consumer, ListenerSet.Event, MediaSessionImpl.RemoteControllerTask, SessionTasks.SessionTask {
    // Selects which call the switching methods make.
    public final int c;
    public final Object e;
    public final Object g;

    /**
     * The selector comes last, with e as the target and g as the argument. Each method handles
     * only its own set of selector values. Any other value lands in that method's default branch,
     * whose casts must still fit e and g.
     */
    public j(Object target, Object argument, int i) {
        this.c = i;
        this.e = target;
        this.g = argument;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        // Any code other than those listed reaches the default branch, which requires e to be a
        // MediaSessionImpl and g a ControllerInfo.
        switch (this.c) {
            case 0:
                // A legacy search failed: no results for the query (e is the MediaBrowserImplLegacy).
                ((MediaBrowser.Listener) obj).onSearchResultChanged(((MediaBrowserImplLegacy) this.e).getInstance(), (String) this.g, 0, null);
                return;
            case 6:
                ((MediaController.Listener) obj).onExtrasChanged(((MediaControllerImplBase) this.e).getInstance(), (Bundle) this.g);
                return;
            case 7:
                ((MediaController.Listener) obj).onSessionActivityChanged(((MediaControllerImplBase) this.e).getInstance(), (PendingIntent) this.g);
                return;
            case 8:
                ((MediaController.Listener) obj).onError(((MediaControllerImplBase) this.e).getInstance(), (SessionError) this.g);
                return;
            case 9:
                ((MediaController.Listener) obj).onAvailableSessionCommandsChanged(((MediaControllerImplBase) this.e).getInstance(), (SessionCommands) this.g);
                return;
            case 11:
                // e is the MediaControllerImplLegacy whose compat callback got the extras.
                ((MediaController.Listener) obj).onExtrasChanged(((MediaControllerImplLegacy) this.e).getInstance(), (Bundle) this.g);
                return;
            case 16:
                ((PlayerWrapper) obj).setTrackSelectionParameters(updateOverridesUsingUniqueTrackGroupIds((MediaSessionStub) this.e, (PlayerWrapper) obj, (TrackSelectionParameters) this.g));
                return;
            default:
                MediaSessionImpl impl = (MediaSessionImpl) this.e;
                if (!impl.isReleased()) {
                    impl.handleMediaControllerPlayRequest((MediaSession.ControllerInfo) this.g, /* callOnPlayerInteractionFinished= */ false);
                }
                return;
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Only 5 is named. Every other code goes to MediaControllerImplLegacy, so e must then hold
        // the PlayerInfo of its new ControllerInfo.
        switch (this.c) {
            case 5:
                ((Player.Listener) obj).onMediaItemTransition((MediaItem) this.e, (Integer) this.g);
                return;
            default:
                ((Player.Listener) obj).onMediaItemTransition(((PlayerInfo) this.e).getCurrentMediaItem(), (Integer) this.g);
                return;
        }
    }

    @Override // androidx.media3.session.SessionTasks.SessionTask
    public final Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
        // Code 19 and any unnamed code both expect a SessionTask in e and a player task in g. They
        // differ only in the player task type.
        switch (this.c) {
            case 18:
                return mediaSessionImpl.onSetRatingOnHandler(controllerInfo, (String) this.g, (Rating) this.e);
            case 19: {
                if (mediaSessionImpl.isReleased()) {
                    return Futures.immediateFuture(new SessionResult(SessionError.ERROR_SESSION_DISCONNECTED));
                }
                SessionTasks.MediaItemsWithStartPositionPlayerTask playerTask = (SessionTasks.MediaItemsWithStartPositionPlayerTask) this.g;
                ListenableFuture<MediaSession.MediaItemsWithStartPosition> items = (ListenableFuture<MediaSession.MediaItemsWithStartPosition>) ((SessionTasks.SessionTask) this.e).run(mediaSessionImpl, controllerInfo, i);
                // m1 code 5 runs the player task unless the session was released meanwhile.
                return Util.transformFutureAsync(items, mediaItems -> Util.postOrRunWithCompletion(mediaSessionImpl.getApplicationHandler(),
                        mediaSessionImpl.callWithControllerForCurrentRequestSet(controllerInfo, new m1(mediaSessionImpl, 5, playerTask, mediaItems)),
                        new SessionResult(SessionResult.RESULT_SUCCESS)));
            }
            default: {
                if (mediaSessionImpl.isReleased()) {
                    return Futures.immediateFuture(new SessionResult(SessionError.ERROR_SESSION_DISCONNECTED));
                }
                SessionTasks.MediaItemPlayerTask playerTask = (SessionTasks.MediaItemPlayerTask) this.g;
                ListenableFuture<List<MediaItem>> items = (ListenableFuture<List<MediaItem>>) ((SessionTasks.SessionTask) this.e).run(mediaSessionImpl, controllerInfo, i);
                return Util.transformFutureAsync(items, mediaItems -> Util.postOrRunWithCompletion(mediaSessionImpl.getApplicationHandler(),
                        mediaSessionImpl.callWithControllerForCurrentRequestSet(controllerInfo, () -> {
                            if (!mediaSessionImpl.isReleased()) {
                                playerTask.run(mediaSessionImpl.getPlayerWrapper(), controllerInfo, mediaItems);
                            }
                        }),
                        new SessionResult(SessionResult.RESULT_SUCCESS)));
            }
        }
    }

    /**
     * Fixes the selector at 18 and stores the Rating in e and the String in g. This is the reverse
     * of the usual target/argument order, but it matches the casts in run.
     */
    public j(String str, Rating rating) {
        this.c = 18;
        this.g = str;
        this.e = rating;
    }

    // The remote call of MediaControllerImplBase's private RemoteSessionTask form.
    public final void run(IMediaSession iMediaSession, int i) throws RemoteException {
        // Codes 1 to 3 are named; every other code is treated as a MediaMetadata update.
        switch (this.c) {
            case 1:
                iMediaSession.setTrackSelectionParameters(((MediaControllerImplBase) this.e).controllerStub, i, ((TrackSelectionParameters) this.g).toBundle());
                break;
            case 2:
                iMediaSession.setRating(((MediaControllerImplBase) this.e).controllerStub, i, ((Rating) this.g).toBundle());
                break;
            case 3:
                iMediaSession.setPlaybackParameters(((MediaControllerImplBase) this.e).controllerStub, i, ((PlaybackParameters) this.g).toBundle());
                break;
            default:
                iMediaSession.setPlaylistMetadata(((MediaControllerImplBase) this.e).controllerStub, i, ((MediaMetadata) this.g).toBundle());
                break;
        }
    }

    // The controller step of MediaControllerStub's private ControllerTask form.
    public final void run(MediaControllerImplBase mediaControllerImplBase) {
        // Ignores c, so any instance used as a ControllerTask must hold a PlayerInfo in e and
        // BundlingExclusions in g.
        mediaControllerImplBase.onPlayerInfoChanged((PlayerInfo) this.e, (PlayerInfo.BundlingExclusions) this.g);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controllerCb, int i) throws RemoteException {
        // Also ignores c; e (old) and g (new) must both be PlayerWrapper.
        controllerCb.onPlayerChanged(i, (PlayerWrapper) this.e, (PlayerWrapper) this.g);
    }

    // The body of MediaSessionLegacyStub's private SessionTask form. e is the MediaSessionImpl
    // that the legacy stub serves.
    public final void run(MediaSession.ControllerInfo controllerInfo) {
        // Only 14 is named; any other code expects a MediaDescriptionCompat in g.
        MediaSessionImpl impl = (MediaSessionImpl) this.e;
        switch (this.c) {
            case 14: {
                // Rates the current item.
                MediaItem currentItem = impl.getPlayerWrapper().getCurrentMediaItemWithCommandCheck();
                if (currentItem != null) {
                    impl.onSetRatingOnHandler(controllerInfo, currentItem.mediaId, (Rating) this.g);
                }
                break;
            }
            default: {
                // Removes the first queue item with the description's media id.
                String mediaId = ((MediaDescriptionCompat) this.g).getMediaId();
                PlayerWrapper player = impl.getPlayerWrapper();
                if (mediaId == null || mediaId.isEmpty() || !player.isCommandAvailable(Player.COMMAND_GET_TIMELINE)) {
                    break;
                }
                Timeline timeline = player.getCurrentTimeline();
                Timeline.Window window = new Timeline.Window();
                for (int index = 0; index < timeline.getWindowCount(); index++) {
                    if (mediaId.equals(timeline.getWindow(index, window).mediaItem.mediaId)) {
                        player.removeMediaItem(index);
                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Overrides sent by a controller name track groups by the unique ids the session gave them
     * (MediaSessionStub.generateAndCacheUniqueTrackGroupIds); maps each back to the player's own
     * group, as MediaSessionStub.setTrackSelectionParameters does.
     */
    private static TrackSelectionParameters updateOverridesUsingUniqueTrackGroupIds(MediaSessionStub stub, PlayerWrapper player, TrackSelectionParameters parameters) {
        if (parameters.overrides.isEmpty()) {
            return parameters;
        }
        PlayerInfo playerInfo = player.createPlayerInfoForBundling();
        List<Tracks.Group> groups = playerInfo.currentTracks.getGroups();
        List<Tracks.Group> uniqueGroups = stub.generateAndCacheUniqueTrackGroupIds(playerInfo).currentTracks.getGroups();
        Map<String, TrackGroup> originalGroups = new HashMap<>();
        for (int index = 0; index < uniqueGroups.size(); index++) {
            originalGroups.put(uniqueGroups.get(index).getMediaTrackGroup().id, groups.get(index).getMediaTrackGroup());
        }
        TrackSelectionParameters.Builder builder = parameters.buildUpon().clearOverrides();
        for (TrackSelectionOverride override : parameters.overrides.values()) {
            TrackGroup original = originalGroups.get(override.mediaTrackGroup.id);
            builder.addOverride(original != null && override.mediaTrackGroup.length == original.length
                    ? new TrackSelectionOverride(original, override.trackIndices) : override);
        }
        return builder.build();
    }
}
