package androidx.media3.session;

import androidx.media3.common.util.Log;
import androidx.media3.session.legacy.MediaBrowserCompat;
import androidx.media3.session.legacy.MediaBrowserServiceCompat;

import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/**
 * Sends a completed future's value as a legacy browser result, as MediaLibraryServiceLegacyStub
 * does: 0 a custom action's SessionResult (its extras, or an error), 1 a single browser item, any
 * other code a list of browser items cut to the transaction size limit.
 */
public final class LegacyResultSender implements Runnable {
    // Selects which call run() makes.
    public final int kind;
    public final ListenableFuture future;
    public final MediaBrowserServiceCompat.Result result;

    public LegacyResultSender(ListenableFuture future, MediaBrowserServiceCompat.Result result, int kind) {
        this.kind = kind;
        this.future = future;
        this.result = result;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                try {
                    this.result.sendResult(((SessionResult) Preconditions.checkNotNull(this.future.get(), "SessionResult must not be null")).extras);
                } catch (CancellationException | ExecutionException | InterruptedException e) {
                    Log.w("MLSLegacyStub", "Custom action failed", e);
                    this.result.sendError(/* extras= */ null);
                }
                break;
            case 1:
                try {
                    this.result.sendResult(this.future.get());
                } catch (CancellationException | ExecutionException | InterruptedException e) {
                    Log.w("MLSLegacyStub", "Library operation failed", e);
                    this.result.sendResult(/* result= */ null);
                }
                break;
            default:
                try {
                    List<MediaBrowserCompat.MediaItem> mediaItems = (List<MediaBrowserCompat.MediaItem>) this.future.get();
                    this.result.sendResult(mediaItems == null ? null : MediaUtils.truncateListBySize(mediaItems, MediaUtils.TRANSACTION_SIZE_LIMIT_IN_BYTES));
                } catch (CancellationException | ExecutionException | InterruptedException e) {
                    Log.w("MLSLegacyStub", "Library operation failed", e);
                    this.result.sendResult(/* result= */ null);
                }
                break;
        }
    }
}
