package androidx.media3.session;

/**
 * Runs one of two steps on a holder and a controller. Selector 0 hands the built controller to the
 * holder (MediaController.Builder.buildAsync); any other value releases the controller if the
 * holder's future was cancelled (MediaControllerHolder.setController).
 */
public final class ControllerHolderStep implements Runnable {
    // Selects which call run() makes.
    public final int kind;
    public final MediaControllerHolder holder;
    public final MediaController controller;

    public ControllerHolderStep(MediaControllerHolder holder, MediaController controller, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.controller = controller;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.holder.setController(this.controller);
                break;
            default:
                // The holder's future was cancelled: the controller it built is not wanted.
                if (this.holder.isCancelled()) {
                    this.controller.release();
                }
                break;
        }
    }
}
