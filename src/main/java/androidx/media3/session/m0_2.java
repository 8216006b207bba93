package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

/**
 * Each method reads c against its own codes: accept knows 4 and 5, run knows 1 and 2, and invoke
 * ignores it. A code meant for one method sends another method to its default branch.
 */
public final class m0_2 implements ListenerSet.Event, MediaSessionImpl.RemoteControllerTask, Consumer {
    // Selects which call the switching methods make.
    public final int c;
    public final boolean e;

    public m0_2(boolean z, int i) {
        this.c = i;
        this.e = z;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        switch (this.c) {
            case 4:
                ((PlayerWrapper) obj).setShuffleModeEnabled(this.e);
                return;
            case 5:
                ((PlayerWrapper) obj).setDeviceMuted(this.e);
                return;
            default:
                ((PlayerWrapper) obj).setPlayWhenReady(this.e);
                return;
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onShuffleModeEnabledChanged(this.e);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controllerCb, int i) throws RemoteException {
        switch (this.c) {
            case 1:
                controllerCb.onIsPlayingChanged(i, this.e);
                return;
            case 2:
                controllerCb.onIsLoadingChanged(i, this.e);
                return;
            default:
                controllerCb.onShuffleModeEnabledChanged(i, this.e);
                return;
        }
    }
}
