package androidx.media3.session;

/**
 * Runs one of two calls on a holder and a controller. Selector 0 goes to
 * MediaController.Builder.a, and any other value goes to MediaControllerHolder.j.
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
                MediaController.Builder.a(mediaControllerHolder, mediaController);
                break;
            default:
                MediaControllerHolder.j(mediaControllerHolder, mediaController);
                break;
        }
    }
}
