package androidx.media3.session;

import java.util.List;

/**
 * Passes the same stub and two ints to both player tasks. The media-item variant also forwards the
 * list it receives.
 */
public final class n2_2 implements MediaSessionStub.ControllerPlayerTask, MediaSessionStub.MediaItemPlayerTask {
    public final MediaSessionStub c;
    public final int e;
    public final int g;

    public n2_2(MediaSessionStub mediaSessionStub, int i, int i2) {
        this.c = mediaSessionStub;
        this.e = i;
        this.g = i2;
    }

    @Override // androidx.media3.session.MediaSessionStub.ControllerPlayerTask
    public void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controllerInfo) {
        MediaSessionStub.k0(this.c, this.e, this.g, playerWrapper, controllerInfo);
    }

    @Override // androidx.media3.session.MediaSessionStub.MediaItemPlayerTask
    public void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controllerInfo, List list) {
        MediaSessionStub.l0(this.c, this.e, this.g, playerWrapper, controllerInfo, list);
    }
}
