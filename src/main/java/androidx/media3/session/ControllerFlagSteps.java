/*
 * Packs a controller, a boolean and an int for two unrelated uses. accept hands the controller's
 * custom layout to a MediaController.Listener and passes the listener's future on with value. run
 * asks the remote session to set device muting, sending flag and value. The methods share only the
 * final fields and need no call order.
 */
package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.util.Consumer;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.ListenableFuture;

public final class ControllerFlagSteps implements Consumer {
    public final MediaControllerImplBase controller;
    public final boolean flag;
    public final int value;

    public ControllerFlagSteps(MediaControllerImplBase controller, boolean flag, int value) {
        this.controller = controller;
        this.flag = flag;
        this.value = value;
    }

    @Override // androidx.media3.common.util.Consumer
    public void accept(Object obj) {
        // The session set a custom layout (flag: whether it changed) under seq value.
        MediaController.Listener listener = (MediaController.Listener) obj;
        ImmutableList<CommandButton> layout = this.controller.getCustomLayout();
        // Both callbacks get the same layout list, read once. A null future from the listener
        // throws here with the given message, before onCustomLayoutChanged can run.
        ListenableFuture<SessionResult> future = Preconditions.checkNotNull(listener.onSetCustomLayout(this.controller.getInstance(), layout), "MediaController.Listener#onSetCustomLayout() must not return null");
        if (this.flag) {
            listener.onCustomLayoutChanged(this.controller.getInstance(), layout);
        }
        ChildrenAndCommandSteps.sendControllerResultWhenReady(this.controller, this.value, future);
    }

    // The remote call of MediaControllerImplBase's private RemoteSessionTask form: flag muted, value flags.
    public void run(IMediaSession iMediaSession, int seq) throws RemoteException {
        iMediaSession.setDeviceMutedWithFlags(this.controller.controllerStub, seq, this.flag, this.value);
    }
}
