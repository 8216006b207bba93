package androidx.media3.session;

import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.media3.common.util.Log;

import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public final class SubscribeAndCommandSteps implements AsyncFunction {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Each method reads the four slots differently. apply expects controller, session, id, params;
     * run expects the MediaSessionImpl that the legacy stub serves, command, bundle, receiver. So a
     * given instance suits only one of them.
     */
    public SubscribeAndCommandSteps(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override // com.google.common.util.concurrent.AsyncFunction
    public ListenableFuture apply(Object obj) {
        return LibrarySessionCallbackDefaults.notifyChildrenChangedIfBrowsable((MediaSession.ControllerInfo) this.first, (MediaLibraryService.MediaLibrarySession) this.second, (String) this.third, (MediaLibraryService.LibraryParams) this.fourth, (LibraryResult) obj);
    }

    // The legacy onCommand step (MediaSessionLegacyStub's private SessionTask form): runs the custom
    // command and sends its result to the receiver, if any, when ready.
    public void run(MediaSession.ControllerInfo controllerInfo) {
        Bundle args = (Bundle) this.third;
        ListenableFuture<SessionResult> future = ((MediaSessionImpl) this.first).onCustomCommandOnHandler(controllerInfo, (SessionCommand) this.second, args == null ? Bundle.EMPTY : args);
        ResultReceiver receiver = (ResultReceiver) this.fourth;
        if (receiver == null) {
            return;
        }
        future.addListener(() -> {
            SessionResult result;
            try {
                result = Preconditions.checkNotNull(future.get(), "SessionResult must not be null");
            } catch (CancellationException e) {
                Log.w("MediaSessionLegacyStub", "Custom command cancelled", e);
                result = new SessionResult(SessionResult.RESULT_INFO_SKIPPED);
            } catch (ExecutionException | InterruptedException e) {
                Log.w("MediaSessionLegacyStub", "Custom command failed", e);
                result = new SessionResult(SessionError.ERROR_UNKNOWN);
            }
            receiver.send(result.resultCode, result.extras);
        }, MoreExecutors.directExecutor());
    }
}
