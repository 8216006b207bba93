package androidx.media3.session;

/**
 * Runs one deferred action on e. c picks the action, and every code other than 0, 1 and 2 goes to
 * MediaSessionService.
 */
public final class j0 implements Runnable {
    // Selects which call run() makes.
    public final int c;
    public final Object e;

    public j0(Object obj, int i) {
        this.c = i;
        this.e = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.c;
        Object obj = this.e;
        switch (i) {
            case 0:
                MediaControllerImplBase.J((MediaControllerImplBase) obj);
                break;
            case 1:
                ((SequencedFutureManager) obj).release();
                break;
            case 2:
                ((MediaController) obj).release();
                break;
            default:
                MediaSessionService.d((MediaSessionService) obj);
                break;
        }
    }
}
