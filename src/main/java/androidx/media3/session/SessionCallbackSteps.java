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
 * callback types. kind decides which media3 step each method does.
 */
public final class SessionCallbackSteps implements Consumer, ListenerSet.Event, MediaSessionImpl.RemoteControllerTask, SessionTasks.SessionTask {
    // Selects which call the switching methods make.
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * The selector comes last, with target as the first and argument as the second. Each method handles
     * only its own set of selector values. Any other value lands in that method's default branch,
     * whose casts must still fit target and argument.
     */
    public SessionCallbackSteps(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        // Any code other than those listed reaches the default branch, which requires target to be a
        // MediaSessionImpl and argument a ControllerInfo.
        switch (this.kind) {
            case 0:
                // A legacy search failed: no results for the query (target is the MediaBrowserImplLegacy).
                ((MediaBrowser.Listener) obj).onSearchResultChanged(((MediaBrowserImplLegacy) this.target).getInstance(), (String) this.argument, 0, null);
                return;
            case 6:
                ((MediaController.Listener) obj).onExtrasChanged(((MediaControllerImplBase) this.target).getInstance(), (Bundle) this.argument);
                return;
            case 7:
                ((MediaController.Listener) obj).onSessionActivityChanged(((MediaControllerImplBase) this.target).getInstance(), (PendingIntent) this.argument);
                return;
            case 8:
                ((MediaController.Listener) obj).onError(((MediaControllerImplBase) this.target).getInstance(), (SessionError) this.argument);
                return;
            case 9:
                ((MediaController.Listener) obj).onAvailableSessionCommandsChanged(((MediaControllerImplBase) this.target).getInstance(), (SessionCommands) this.argument);
                return;
            case 11:
                // target is the MediaControllerImplLegacy whose compat callback got the extras.
                ((MediaController.Listener) obj).onExtrasChanged(((MediaControllerImplLegacy) this.target).getInstance(), (Bundle) this.argument);
                return;
            case 16:
                ((PlayerWrapper) obj).setTrackSelectionParameters(updateOverridesUsingUniqueTrackGroupIds((MediaSessionStub) this.target, (PlayerWrapper) obj, (TrackSelectionParameters) this.argument));
                return;
            default:
                MediaSessionImpl impl = (MediaSessionImpl) this.target;
                if (!impl.isReleased()) {
                    impl.handleMediaControllerPlayRequest((MediaSession.ControllerInfo) this.argument, /* callOnPlayerInteractionFinished= */ false);
                }
                return;
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Only 5 is named. Every other code goes to MediaControllerImplLegacy, so target must then hold
        // the PlayerInfo of its new ControllerInfo.
        switch (this.kind) {
            case 5:
                ((Player.Listener) obj).onMediaItemTransition((MediaItem) this.target, (Integer) this.argument);
                return;
            default:
                ((Player.Listener) obj).onMediaItemTransition(((PlayerInfo) this.target).getCurrentMediaItem(), (Integer) this.argument);
                return;
        }
    }

    @Override // androidx.media3.session.SessionTasks.SessionTask
    public final Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int sequenceNumber) {
        // Code 19 and any unnamed code both expect a SessionTask in target and a player task in argument. They
        // differ only in the player task type.
        switch (this.kind) {
            case 18:
                return mediaSessionImpl.onSetRatingOnHandler(controllerInfo, (String) this.argument, (Rating) this.target);
            case 19: {
                if (mediaSessionImpl.isReleased()) {
                    return Futures.immediateFuture(new SessionResult(SessionError.ERROR_SESSION_DISCONNECTED));
                }
                SessionTasks.MediaItemsWithStartPositionPlayerTask playerTask = (SessionTasks.MediaItemsWithStartPositionPlayerTask) this.argument;
                ListenableFuture<MediaSession.MediaItemsWithStartPosition> items = (ListenableFuture<MediaSession.MediaItemsWithStartPosition>) ((SessionTasks.SessionTask) this.target).run(mediaSessionImpl, controllerInfo, sequenceNumber);
                // SessionRunnable code 5 runs the player task unless the session was released meanwhile.
                return Util.transformFutureAsync(items, mediaItems -> Util.postOrRunWithCompletion(mediaSessionImpl.getApplicationHandler(),
                        mediaSessionImpl.callWithControllerForCurrentRequestSet(controllerInfo, new SessionRunnable(mediaSessionImpl, 5, playerTask, mediaItems)),
                        new SessionResult(SessionResult.RESULT_SUCCESS)));
            }
            default: {
                if (mediaSessionImpl.isReleased()) {
                    return Futures.immediateFuture(new SessionResult(SessionError.ERROR_SESSION_DISCONNECTED));
                }
                SessionTasks.MediaItemPlayerTask playerTask = (SessionTasks.MediaItemPlayerTask) this.argument;
                ListenableFuture<List<MediaItem>> items = (ListenableFuture<List<MediaItem>>) ((SessionTasks.SessionTask) this.target).run(mediaSessionImpl, controllerInfo, sequenceNumber);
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
     * Fixes the selector at 18 and stores the Rating in target and the String in argument. This is the reverse
     * of the usual target/argument order, but it matches the casts in run.
     */
    public SessionCallbackSteps(String mediaId, Rating rating) {
        this.kind = 18;
        this.argument = mediaId;
        this.target = rating;
    }

    // The remote call of MediaControllerImplBase's private RemoteSessionTask form.
    public final void run(IMediaSession iMediaSession, int seq) throws RemoteException {
        // Codes 1 to 3 are named; every other code is treated as a MediaMetadata update.
        switch (this.kind) {
            case 1:
                iMediaSession.setTrackSelectionParameters(((MediaControllerImplBase) this.target).controllerStub, seq, ((TrackSelectionParameters) this.argument).toBundle());
                break;
            case 2:
                iMediaSession.setRating(((MediaControllerImplBase) this.target).controllerStub, seq, ((Rating) this.argument).toBundle());
                break;
            case 3:
                iMediaSession.setPlaybackParameters(((MediaControllerImplBase) this.target).controllerStub, seq, ((PlaybackParameters) this.argument).toBundle());
                break;
            default:
                iMediaSession.setPlaylistMetadata(((MediaControllerImplBase) this.target).controllerStub, seq, ((MediaMetadata) this.argument).toBundle());
                break;
        }
    }

    // The controller step of MediaControllerStub's private ControllerTask form.
    public final void run(MediaControllerImplBase mediaControllerImplBase) {
        // Ignores kind, so any instance used as a ControllerTask must hold a PlayerInfo in target and
        // BundlingExclusions in argument.
        mediaControllerImplBase.onPlayerInfoChanged((PlayerInfo) this.target, (PlayerInfo.BundlingExclusions) this.argument);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controllerCb, int seq) throws RemoteException {
        // Also ignores kind; target (old) and argument (new) must both be PlayerWrapper.
        controllerCb.onPlayerChanged(seq, (PlayerWrapper) this.target, (PlayerWrapper) this.argument);
    }

    // The body of MediaSessionLegacyStub's private SessionTask form. target is the MediaSessionImpl
    // that the legacy stub serves.
    public final void run(MediaSession.ControllerInfo controllerInfo) {
        // Only 14 is named; any other code expects a MediaDescriptionCompat in argument.
        MediaSessionImpl impl = (MediaSessionImpl) this.target;
        switch (this.kind) {
            case 14: {
                // Rates the current item.
                MediaItem currentItem = impl.getPlayerWrapper().getCurrentMediaItemWithCommandCheck();
                if (currentItem != null) {
                    impl.onSetRatingOnHandler(controllerInfo, currentItem.mediaId, (Rating) this.argument);
                }
                break;
            }
            default: {
                // Removes the first queue item with the description's media id.
                String mediaId = ((MediaDescriptionCompat) this.argument).getMediaId();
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
