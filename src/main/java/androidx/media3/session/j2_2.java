package androidx.media3.session;

public final class j2_2 implements MediaSessionLegacyStub.SessionTask {
    // Selects which call run() makes.
    public final int c;
    public final MediaSessionLegacyStub e;
    public final int g;

    /**
     * Note the order: i is the value handed to the call, while the last parameter i2 is the
     * selector.
     */
    public j2_2(MediaSessionLegacyStub mediaSessionLegacyStub, int i, int i2) {
        this.c = i2;
        this.e = mediaSessionLegacyStub;
        this.g = i;
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public final void run(MediaSession.ControllerInfo controllerInfo) {
        switch (this.c) {
            case 0:
                MediaSessionLegacyStub.a(this.e, controllerInfo, this.g);
                return;
            default:
                MediaSessionLegacyStub.v(this.e, controllerInfo, this.g);
                return;
        }
    }
}
