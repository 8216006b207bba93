package androidx.media3.session;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.Log;

import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public final class k implements Consumer, MediaSessionImpl.RemoteControllerTask {
    // Selects which call accept() makes.
    public final int c;
    public final Object g;
    public final Object h;
    public final int e;
    public final Object i;

    /**
     * The selector comes last. run ignores c and always casts g to MediaLibrarySessionImpl and h
     * to String, so only instances built here can serve as a RemoteControllerTask. For accept's
     * code 0, g is the MediaBrowserImplLegacy whose subscription got its children.
     */
    public k(Object obj, String str, int i, MediaLibraryService.LibraryParams libraryParams, int i2) {
        this.c = i2;
        this.g = obj;
        this.h = str;
        this.e = i;
        this.i = libraryParams;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        switch (this.c) {
            case 0:
                ((MediaBrowser.Listener) obj).onChildrenChanged(((MediaBrowserImplLegacy) this.g).getInstance(), (String) this.h, this.e, (MediaLibraryService.LibraryParams) this.i);
                return;
            default:
                int i = this.e;
                // The listener answers the session's custom command; its result goes back under seq i.
                MediaControllerImplBase impl = (MediaControllerImplBase) this.g;
                ListenableFuture<SessionResult> future = Preconditions.checkNotNull(((MediaController.Listener) obj).onCustomCommand(impl.getInstance(), (SessionCommand) this.h, (Bundle) this.i), "ControllerCallback#onCustomCommand() must not return null");
                sendControllerResultWhenReady(impl, i, future);
                return;
        }
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controllerCb, int i) throws RemoteException {
        // Tells the controller only if it subscribed to the parent id.
        String parentId = (String) this.h;
        for (MediaSession.ControllerInfo controller : ((MediaLibrarySessionImpl) this.g).getSubscribedControllers(parentId)) {
            if (controllerCb.equals(controller.getControllerCb())) {
                controllerCb.onChildrenChanged(i, parentId, this.e, (MediaLibraryService.LibraryParams) this.i);
                return;
            }
        }
    }

    /**
     * Sends the controller's result for session request seq once the future completes (as
     * MediaControllerImplBase.sendControllerResultWhenReady), through the session interface of the
     * controller's connected token.
     */
    static void sendControllerResultWhenReady(MediaControllerImplBase impl, int seq, ListenableFuture<SessionResult> future) {
        future.addListener(() -> {
            SessionResult result;
            try {
                result = Preconditions.checkNotNull(future.get(), "SessionResult must not be null");
            } catch (CancellationException e) {
                Log.w(MediaControllerImplBase.TAG, "Session operation cancelled", e);
                result = new SessionResult(SessionResult.RESULT_INFO_SKIPPED);
            } catch (ExecutionException | InterruptedException e) {
                Log.w(MediaControllerImplBase.TAG, "Session operation failed", e);
                result = new SessionResult(SessionError.ERROR_UNKNOWN);
            }
            SessionToken token = impl.getConnectedToken();
            if (token == null) {
                return;
            }
            try {
                IMediaSession.Stub.asInterface((IBinder) token.getBinder()).onControllerResult(impl.controllerStub, seq, result.toBundle());
            } catch (RemoteException e) {
                Log.w(MediaControllerImplBase.TAG, "Error in sending");
            }
        }, MoreExecutors.directExecutor());
    }

    /**
     * Always selector 1. h holds a SessionCommand here, so these instances suit accept only.
     */
    public k(int i, SessionCommand sessionCommand, Bundle bundle, MediaControllerImplBase mediaControllerImplBase) {
        this.c = 1;
        this.g = mediaControllerImplBase;
        this.h = sessionCommand;
        this.i = bundle;
        this.e = i;
    }
}
