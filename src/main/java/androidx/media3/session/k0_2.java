package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.util.Consumer;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Carries the same controller, flag and int into both the listener notification and the remote
 * session call, so one instance can back both steps.
 */
public final class k0_2 implements Consumer {
    public final MediaControllerImplBase c;
    public final boolean e;
    public final int g;

    public k0_2(MediaControllerImplBase mediaControllerImplBase, boolean z, int i) {
        this.c = mediaControllerImplBase;
        this.e = z;
        this.g = i;
    }

    @Override // androidx.media3.common.util.Consumer
    public void accept(Object obj) {
        // The session set a custom layout (e: whether it changed) under seq g.
        MediaController.Listener listener = (MediaController.Listener) obj;
        ImmutableList<CommandButton> layout = this.c.getCustomLayout();
        ListenableFuture<SessionResult> future = Preconditions.checkNotNull(listener.onSetCustomLayout(this.c.getInstance(), layout), "MediaController.Listener#onSetCustomLayout() must not return null");
        if (this.e) {
            listener.onCustomLayoutChanged(this.c.getInstance(), layout);
        }
        k.sendControllerResultWhenReady(this.c, this.g, future);
    }

    // The remote call of MediaControllerImplBase's private RemoteSessionTask form: e muted, g flags.
    public void run(IMediaSession iMediaSession, int i) throws RemoteException {
        iMediaSession.setDeviceMutedWithFlags(this.c.controllerStub, i, this.e, this.g);
    }
}
