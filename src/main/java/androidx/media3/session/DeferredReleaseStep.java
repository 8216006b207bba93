package androidx.media3.session;

/**
 * Runs one deferred action on target. kind picks the action, and every code other than 0, 1 and 2 goes to
 * a MediaSessionService.Listener.
 */
public final class DeferredReleaseStep implements Runnable {
    // Selects which call run() makes.
    public final int kind;
    public final Object target;

    public DeferredReleaseStep(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Last step of MediaControllerImplBase.release(): its lazy-release callback unbinds
                // the service connection and destroys the controller stub. Releasing the future
                // manager posts that callback now instead of after the pending results; the stub,
                // which the package reaches, is destroyed here at once.
                ((MediaControllerImplBase) this.target).release();
                ((MediaControllerImplBase) this.target).sequencedFutureManager.release();
                ((MediaControllerImplBase) this.target).controllerStub.destroy();
                break;
            case 1:
                ((SequencedFutureManager) this.target).release();
                break;
            case 2:
                ((MediaController) this.target).release();
                break;
            default:
                // The service's listener, which MediaSessionService reads at this step.
                ((MediaSessionService.Listener) this.target).onForegroundServiceStartNotAllowedException();
                break;
        }
    }
}
