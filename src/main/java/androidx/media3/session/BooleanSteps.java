package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

/**
 * Each method reads kind against its own codes: accept knows 4 and 5, run knows 1 and 2, and invoke
 * ignores it. A code meant for one method sends another method to its default branch.
 */
public final class BooleanSteps implements ListenerSet.Event, MediaSessionImpl.RemoteControllerTask, Consumer {
    // Selects which call the switching methods make.
    public final int kind;
    public final boolean value;

    public BooleanSteps(boolean value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 4:
                ((PlayerWrapper) obj).setShuffleModeEnabled(this.value);
                return;
            case 5:
                ((PlayerWrapper) obj).setDeviceMuted(this.value);
                return;
            default:
                ((PlayerWrapper) obj).setPlayWhenReady(this.value);
                return;
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onShuffleModeEnabledChanged(this.value);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controllerCb, int seq) throws RemoteException {
        switch (this.kind) {
            case 1:
                controllerCb.onIsPlayingChanged(seq, this.value);
                return;
            case 2:
                controllerCb.onIsLoadingChanged(seq, this.value);
                return;
            default:
                controllerCb.onShuffleModeEnabledChanged(seq, this.value);
                return;
        }
    }
}
