package androidx.media3.session;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.media3.common.util.Consumer;

public final class k implements Consumer, MediaSessionImpl.RemoteControllerTask {
    // Selects which call accept() makes.
    public final int c;
    public final Object g;
    public final Object h;
    public final int e;
    public final Object i;

    /**
     * The selector comes last. run ignores c and always casts g to MediaLibrarySessionImpl and h
     * to String, so only instances built here can serve as a RemoteControllerTask.
     */
    public k(Object obj, String str, int i, MediaLibraryService.LibraryParams libraryParams, int i2) {
        this.c = i2;
        this.g = obj;
        this.h = str;
        this.e = i;
        this.i = libraryParams;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        switch (this.c) {
            case 0:
                MediaBrowserImplLegacy.SubscribeCallback.a((MediaBrowserImplLegacy.SubscribeCallback) this.g, (String) this.h, this.e, (MediaLibraryService.LibraryParams) this.i, (MediaBrowser.Listener) obj);
                return;
            default:
                int i = this.e;
                MediaControllerImplBase.V((MediaControllerImplBase) this.g, (SessionCommand) this.h, (Bundle) this.i, i, (MediaController.Listener) obj);
                return;
        }
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controllerCb, int i) throws RemoteException {
        MediaLibrarySessionImpl.R((MediaLibrarySessionImpl) this.g, (String) this.h, this.e, (MediaLibraryService.LibraryParams) this.i, controllerCb, i);
    }

    /**
     * Always selector 1. h holds a SessionCommand here, so these instances suit accept only.
     */
    public k(int i, SessionCommand sessionCommand, Bundle bundle, MediaControllerImplBase mediaControllerImplBase) {
        this.c = 1;
        this.g = mediaControllerImplBase;
        this.h = sessionCommand;
        this.i = bundle;
        this.e = i;
    }
}
