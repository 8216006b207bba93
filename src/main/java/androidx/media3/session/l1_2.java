package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.session.legacy.MediaBrowserServiceCompat;

/**
 * The selector is not passed in. It follows from which constructor is used, and the constructors
 * differ only in parameter order.
 */
public final class l1_2 implements Runnable {
    // Selects which call run() makes.
    public final int c;
    public final MediaLibraryServiceLegacyStub e;
    public final MediaSession.ControllerInfo h;
    public final MediaBrowserServiceCompat.Result i;
    public final Bundle j;
    public final String g;

    /**
     * Controller, result, Bundle, String gives selector 2, so run calls g.
     */
    public l1_2(MediaLibraryServiceLegacyStub mediaLibraryServiceLegacyStub, MediaSession.ControllerInfo controllerInfo, MediaBrowserServiceCompat.Result result, Bundle bundle, String str) {
        this.c = 2;
        this.e = mediaLibraryServiceLegacyStub;
        this.h = controllerInfo;
        this.i = result;
        this.j = bundle;
        this.g = str;
    }

    /**
     * Controller, result, String, Bundle gives selector 0, so run calls e.
     */
    public l1_2(MediaLibraryServiceLegacyStub mediaLibraryServiceLegacyStub, MediaSession.ControllerInfo controllerInfo, MediaBrowserServiceCompat.Result result, String str, Bundle bundle) {
        this.c = 0;
        this.e = mediaLibraryServiceLegacyStub;
        this.h = controllerInfo;
        this.i = result;
        this.g = str;
        this.j = bundle;
    }

    /**
     * String first gives selector 1, so run calls m. Swapping the String and Bundle arguments at a
     * call site selects a different overload and therefore a different call.
     */
    public l1_2(MediaLibraryServiceLegacyStub mediaLibraryServiceLegacyStub, String str, MediaSession.ControllerInfo controllerInfo, MediaBrowserServiceCompat.Result result, Bundle bundle) {
        this.c = 1;
        this.e = mediaLibraryServiceLegacyStub;
        this.g = str;
        this.h = controllerInfo;
        this.i = result;
        this.j = bundle;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.c;
        Bundle bundle = this.j;
        String str = this.g;
        MediaSession.ControllerInfo controllerInfo = this.h;
        MediaBrowserServiceCompat.Result result = this.i;
        MediaLibraryServiceLegacyStub mediaLibraryServiceLegacyStub = this.e;
        // All three calls receive the same arguments in the same order; only the target method
        // changes.
        switch (i) {
            case 0:
                MediaLibraryServiceLegacyStub.e(mediaLibraryServiceLegacyStub, controllerInfo, result, bundle, str);
                break;
            case 1:
                MediaLibraryServiceLegacyStub.m(mediaLibraryServiceLegacyStub, controllerInfo, result, bundle, str);
                break;
            default:
                MediaLibraryServiceLegacyStub.g(mediaLibraryServiceLegacyStub, controllerInfo, result, bundle, str);
                break;
        }
    }
}
