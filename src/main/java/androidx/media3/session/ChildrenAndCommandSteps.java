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

public final class ChildrenAndCommandSteps implements Consumer, MediaSessionImpl.RemoteControllerTask {
    // Selects which call accept() makes.
    public final int kind;
    public final Object target;
    public final Object argument;
    public final int number;
    public final Object extras;

    /**
     * The selector comes last. run ignores kind and always casts target to MediaLibrarySessionImpl and argument
     * to String, so only instances built here can serve as a RemoteControllerTask. For accept's
     * code 0, target is the MediaBrowserImplLegacy whose subscription got its children.
     */
    public ChildrenAndCommandSteps(Object target, String parentId, int itemCount, MediaLibraryService.LibraryParams params, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = parentId;
        this.number = itemCount;
        this.extras = params;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ((MediaBrowser.Listener) obj).onChildrenChanged(((MediaBrowserImplLegacy) this.target).getInstance(), (String) this.argument, this.number, (MediaLibraryService.LibraryParams) this.extras);
                return;
            default:
                // The listener answers the session's custom command; its result goes back under seq number.
                MediaControllerImplBase impl = (MediaControllerImplBase) this.target;
                ListenableFuture<SessionResult> future = Preconditions.checkNotNull(((MediaController.Listener) obj).onCustomCommand(impl.getInstance(), (SessionCommand) this.argument, (Bundle) this.extras), "ControllerCallback#onCustomCommand() must not return null");
                sendControllerResultWhenReady(impl, this.number, future);
                return;
        }
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controllerCb, int seq) throws RemoteException {
        // Tells the controller only if it subscribed to the parent id.
        String parentId = (String) this.argument;
        for (MediaSession.ControllerInfo controller : ((MediaLibrarySessionImpl) this.target).getSubscribedControllers(parentId)) {
            if (controllerCb.equals(controller.getControllerCb())) {
                controllerCb.onChildrenChanged(seq, parentId, this.number, (MediaLibraryService.LibraryParams) this.extras);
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
     * Always selector 1. argument holds a SessionCommand here, so these instances suit accept only.
     */
    public ChildrenAndCommandSteps(int seq, SessionCommand command, Bundle args, MediaControllerImplBase controller) {
        this.kind = 1;
        this.target = controller;
        this.argument = command;
        this.extras = args;
        this.number = seq;
    }
}
