package androidx.media3.session;

/**
 * The legacy stub's repeat-mode and shuffle-mode steps. sessionImpl is the MediaSessionImpl that the
 * MediaSessionLegacyStub serves (the stub keeps it private).
 */
public final class LegacyRepeatShuffleStep {
    // Selects which call run() makes.
    public final int kind;
    public final MediaSessionImpl sessionImpl;
    public final int mode;

    /**
     * Note the order: mode is the value handed to the call, while the last parameter kind is the
     * selector.
     */
    public LegacyRepeatShuffleStep(MediaSessionImpl sessionImpl, int mode, int kind) {
        this.kind = kind;
        this.sessionImpl = sessionImpl;
        this.mode = mode;
    }

    public final void run(MediaSession.ControllerInfo controllerInfo) {
        switch (this.kind) {
            case 0:
                this.sessionImpl.getPlayerWrapper().setRepeatMode(LegacyConversions.convertToRepeatMode(this.mode));
                return;
            default:
                this.sessionImpl.getPlayerWrapper().setShuffleModeEnabled(LegacyConversions.convertToShuffleModeEnabled(this.mode));
                return;
        }
    }
}
