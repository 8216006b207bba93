package androidx.media3.session;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class k2_2 implements MediaSessionLegacyStub.SessionTask, AsyncFunction {
    public final Object c;
    public final Object e;
    public final Object g;
    public final Object h;

    /**
     * Each method reads the four slots differently. apply expects controller, session, id, params;
     * run expects stub, command, bundle, receiver. So a given instance suits only one of them.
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

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public void run(MediaSession.ControllerInfo controllerInfo) {
        MediaSessionLegacyStub.k((MediaSessionLegacyStub) this.c, (SessionCommand) this.e, (Bundle) this.g, (ResultReceiver) this.h, controllerInfo);
    }
}
