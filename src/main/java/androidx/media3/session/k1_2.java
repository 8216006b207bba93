package androidx.media3.session;

import androidx.media3.session.legacy.MediaBrowserServiceCompat;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Hands a future and a legacy browser result to one of three MediaLibraryServiceLegacyStub calls.
 * Any code other than 0 and 1 goes to p.
 */
public final class k1_2 implements Runnable {
    // Selects which call run() makes.
    public final int c;
    public final ListenableFuture e;
    public final MediaBrowserServiceCompat.Result g;

    public k1_2(ListenableFuture future, MediaBrowserServiceCompat.Result result, int i) {
        this.c = i;
        this.e = future;
        this.g = result;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.c;
        ListenableFuture future = this.e;
        MediaBrowserServiceCompat.Result result = this.g;
        switch (i) {
            case 0:
                MediaLibraryServiceLegacyStub.d(future, result);
                break;
            case 1:
                MediaLibraryServiceLegacyStub.i(future, result);
                break;
            default:
                MediaLibraryServiceLegacyStub.p(future, result);
                break;
        }
    }
}
