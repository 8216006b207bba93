package androidx.media3.session;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Chains a LibraryResult into one of two MediaLibraryServiceLegacyStub calls. 0 picks l, and any
 * other value picks n.
 */
public final class n1_2 implements AsyncFunction {
    // Selects which call apply() makes.
    public final int c;
    public final MediaLibraryServiceLegacyStub e;

    public n1_2(MediaLibraryServiceLegacyStub mediaLibraryServiceLegacyStub, int i) {
        this.c = i;
        this.e = mediaLibraryServiceLegacyStub;
    }

    @Override // com.google.common.util.concurrent.AsyncFunction
    public final ListenableFuture apply(Object obj) {
        switch (this.c) {
            case 0:
                return MediaLibraryServiceLegacyStub.l(this.e, (LibraryResult) obj);
            default:
                return MediaLibraryServiceLegacyStub.n(this.e, (LibraryResult) obj);
        }
    }
}
