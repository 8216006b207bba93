package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.util.Consumer;

/**
 * Carries the same controller, flag and int into both the listener notification and the remote
 * session call, so one instance can back both steps.
 */
public final class k0_2 implements MediaControllerImplBase.RemoteSessionTask, Consumer {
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
        MediaControllerImplBase.n0(this.c, this.e, this.g, (MediaController.Listener) obj);
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public void run(IMediaSession iMediaSession, int i) throws RemoteException {
        MediaControllerImplBase.X0(this.c, this.e, this.g, iMediaSession, i);
    }
}
