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

public final class k2_2 implements AsyncFunction {
    public final Object c;
    public final Object e;
    public final Object g;
    public final Object h;

    /**
     * Each method reads the four slots differently. apply expects controller, session, id, params;
     * run expects the MediaSessionImpl that the legacy stub serves, command, bundle, receiver. So a
     * given instance suits only one of them.
     */
    public k2_2(Object first, Object second, Object third, Object fourth) {
        this.c = first;
        this.e = second;
        this.g = third;
        this.h = fourth;
    }

    @Override // com.google.common.util.concurrent.AsyncFunction
    public ListenableFuture apply(Object obj) {
        return j1_2.h((MediaSession.ControllerInfo) this.c, (MediaLibraryService.MediaLibrarySession) this.e, (String) this.g, (MediaLibraryService.LibraryParams) this.h, (LibraryResult) obj);
    }

    // The legacy onCommand step (MediaSessionLegacyStub's private SessionTask form): runs the custom
    // command and sends its result to the receiver, if any, when ready.
    public void run(MediaSession.ControllerInfo controllerInfo) {
        Bundle args = (Bundle) this.g;
        ListenableFuture<SessionResult> future = ((MediaSessionImpl) this.c).onCustomCommandOnHandler(controllerInfo, (SessionCommand) this.e, args == null ? Bundle.EMPTY : args);
        ResultReceiver receiver = (ResultReceiver) this.h;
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
