package androidx.media3.session;

/**
 * Runs one of two steps on a holder and a controller. Selector 0 hands the built controller to the
 * holder (MediaController.Builder.buildAsync); any other value releases the controller if the
 * holder's future was cancelled (MediaControllerHolder.setController).
 */
public final class l implements Runnable {
    // Selects which call run() makes.
    public final int c;
    public final MediaControllerHolder e;
    public final MediaController g;

    public l(MediaControllerHolder mediaControllerHolder, MediaController mediaController, int i) {
        this.c = i;
        this.e = mediaControllerHolder;
        this.g = mediaController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.c;
        MediaController mediaController = this.g;
        MediaControllerHolder mediaControllerHolder = this.e;
        switch (i) {
            case 0:
                mediaControllerHolder.setController(mediaController);
                break;
            default:
                // The holder's future was cancelled: the controller it built is not wanted.
                if (mediaControllerHolder.isCancelled()) {
                    mediaController.release();
                }
                break;
        }
    }
}
