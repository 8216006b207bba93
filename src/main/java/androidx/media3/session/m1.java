package androidx.media3.session;

import android.view.KeyEvent;

import androidx.media3.common.MediaItem;

import com.google.common.util.concurrent.ListenableFuture;

public final class m1 implements Runnable {
    // Selects which call run() makes.
    public final int c;
    public final Object e;
    public final Object g;
    public final Object h;

    /**
     * The selector is the second parameter. run casts e, g and h according to the code, so the
     * objects passed must match that code's types or a ClassCastException follows.
     */
    public m1(Object target, int i, Object first, Object second) {
        this.c = i;
        this.e = target;
        this.g = first;
        this.h = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any code other than 0 to 4 is treated as the media-items task in the default branch.
        switch (this.c) {
            case 0:
                MediaLibraryServiceLegacyStub.c((MediaLibraryServiceLegacyStub) this.e, (MediaSession.ControllerInfo) this.g, (String) this.h);
                break;
            case 1:
                MediaLibraryServiceLegacyStub.o((ListenableFuture) this.e, (com.google.common.util.concurrent.j0) this.g, (MediaItem) this.h);
                break;
            case 2:
                MediaLibrarySessionImpl.N((MediaLibrarySessionImpl) this.e, (MediaSession.ControllerInfo) this.g, (String) this.h);
                break;
            case 3:
                MediaSessionImpl.MediaPlayPauseKeyHandler.a((MediaSessionImpl.MediaPlayPauseKeyHandler) this.e, (MediaSession.ControllerInfo) this.g, (KeyEvent) this.h);
                break;
            case 4:
                MediaSessionService.b((MediaSessionService) this.e, (MediaNotificationManager) this.g, (MediaSession) this.h);
                break;
            default:
                MediaSessionStub.m((MediaSessionImpl) this.e, (MediaSessionStub.MediaItemsWithStartPositionPlayerTask) this.g, (MediaSession.MediaItemsWithStartPosition) this.h);
                break;
        }
    }
}
