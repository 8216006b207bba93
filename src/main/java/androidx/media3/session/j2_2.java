package androidx.media3.session;

/**
 * The legacy stub's repeat-mode and shuffle-mode steps. e is the MediaSessionImpl that the
 * MediaSessionLegacyStub serves (the stub keeps it private).
 */
public final class j2_2 {
    // Selects which call run() makes.
    public final int c;
    public final MediaSessionImpl e;
    public final int g;

    /**
     * Note the order: i is the value handed to the call, while the last parameter i2 is the
     * selector.
     */
    public j2_2(MediaSessionImpl mediaSessionImpl, int i, int i2) {
        this.c = i2;
        this.e = mediaSessionImpl;
        this.g = i;
    }

    public final void run(MediaSession.ControllerInfo controllerInfo) {
        switch (this.c) {
            case 0:
                this.e.getPlayerWrapper().setRepeatMode(LegacyConversions.convertToRepeatMode(this.g));
                return;
            default:
                this.e.getPlayerWrapper().setShuffleModeEnabled(LegacyConversions.convertToShuffleModeEnabled(this.g));
                return;
        }
    }
}
