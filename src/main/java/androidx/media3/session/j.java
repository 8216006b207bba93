package androidx.media3.session;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Rating;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.session.legacy.MediaDescriptionCompat;

/**
 * Bundles a target and one argument so a single object can serve as any of the implemented
 * callback types. c decides which static call each method forwards to.
 */
public final class j implements Consumer, MediaControllerImplBase.RemoteSessionTask, ListenerSet.Event, MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask, MediaSessionLegacyStub.SessionTask, MediaSessionStub.SessionTask {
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
        // MediaSessionStub and g a ControllerInfo.
        switch (this.c) {
            case 0:
                MediaBrowserImplLegacy$2.a((MediaBrowserImplLegacy$2) this.e, (String) this.g, (MediaBrowser.Listener) obj);
                return;
            case 6:
                MediaControllerImplBase.O((MediaControllerImplBase) this.e, (Bundle) this.g, (MediaController.Listener) obj);
                return;
            case 7:
                MediaControllerImplBase.a1((MediaControllerImplBase) this.e, (PendingIntent) this.g, (MediaController.Listener) obj);
                return;
            case 8:
                MediaControllerImplBase.f((MediaControllerImplBase) this.e, (SessionError) this.g, (MediaController.Listener) obj);
                return;
            case 9:
                MediaControllerImplBase.i((MediaControllerImplBase) this.e, (SessionCommands) this.g, (MediaController.Listener) obj);
                return;
            case 11:
                MediaControllerImplLegacy.ControllerCompatCallback.a((MediaControllerImplLegacy.ControllerCompatCallback) this.e, (Bundle) this.g, (MediaController.Listener) obj);
                return;
            case 16:
                MediaSessionStub.r0((MediaSessionStub) this.e, (TrackSelectionParameters) this.g, (PlayerWrapper) obj);
                return;
            default:
                MediaSessionStub.q0((MediaSessionStub) this.e, (MediaSession.ControllerInfo) this.g, (PlayerWrapper) obj);
                return;
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Only 5 is named. Every other code goes to MediaControllerImplLegacy, so e must then hold
        // a ControllerInfo.
        switch (this.c) {
            case 5:
                MediaControllerImplBase.w((MediaItem) this.e, (Integer) this.g, (Player.Listener) obj);
                return;
            default:
                MediaControllerImplLegacy.y((MediaControllerImplLegacy.ControllerInfo) this.e, (Integer) this.g, (Player.Listener) obj);
                return;
        }
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public final Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
        // Code 19 and any unnamed code both expect a SessionTask in e and a player task in g. They
        // differ only in the player task type.
        switch (this.c) {
            case 18:
                return MediaSessionStub.o((String) this.g, (Rating) this.e, mediaSessionImpl, controllerInfo, i);
            case 19:
                return MediaSessionStub.r((MediaSessionStub.SessionTask) this.e, (MediaSessionStub.MediaItemsWithStartPositionPlayerTask) this.g, mediaSessionImpl, controllerInfo, i);
            default:
                return MediaSessionStub.A((MediaSessionStub.SessionTask) this.e, (MediaSessionStub.MediaItemPlayerTask) this.g, mediaSessionImpl, controllerInfo, i);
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

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iMediaSession, int i) throws RemoteException {
        // Codes 1 to 3 are named; every other code is treated as a MediaMetadata update.
        switch (this.c) {
            case 1:
                MediaControllerImplBase.c1((MediaControllerImplBase) this.e, (TrackSelectionParameters) this.g, iMediaSession, i);
                break;
            case 2:
                MediaControllerImplBase.G0((MediaControllerImplBase) this.e, (Rating) this.g, iMediaSession, i);
                break;
            case 3:
                MediaControllerImplBase.f1((MediaControllerImplBase) this.e, (PlaybackParameters) this.g, iMediaSession, i);
                break;
            default:
                MediaControllerImplBase.T((MediaControllerImplBase) this.e, (MediaMetadata) this.g, iMediaSession, i);
                break;
        }
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public final void run(MediaControllerImplBase mediaControllerImplBase) {
        // Ignores c, so any instance used as a ControllerTask must hold a PlayerInfo in e and
        // BundlingExclusions in g.
        MediaControllerStub.g((PlayerInfo) this.e, (PlayerInfo.BundlingExclusions) this.g, mediaControllerImplBase);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controllerCb, int i) {
        // Also ignores c; e and g must both be PlayerWrapper.
        MediaSessionImpl.h((PlayerWrapper) this.e, (PlayerWrapper) this.g, controllerCb, i);
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public final void run(MediaSession.ControllerInfo controllerInfo) {
        // Only 14 is named; any other code expects a MediaDescriptionCompat in g.
        switch (this.c) {
            case 14:
                MediaSessionLegacyStub.q((MediaSessionLegacyStub) this.e, (Rating) this.g, controllerInfo);
                break;
            default:
                MediaSessionLegacyStub.e((MediaSessionLegacyStub) this.e, (MediaDescriptionCompat) this.g, controllerInfo);
                break;
        }
    }
}
