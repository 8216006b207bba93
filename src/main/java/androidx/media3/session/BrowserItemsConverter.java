/*
 * Converts asynchronously: the result is checked, artwork bytes go to the session's bitmap loader,
 * and the returned SettableFuture completes only once every needed decode has finished or failed.
 * Cancelling that future cancels pending decodes without interrupting them. For a list, items are
 * converted in their original order, each with its own bitmap or none, and a failed decode drops
 * only that item's artwork.
 */
package androidx.media3.session;

import android.graphics.Bitmap;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Log;
import androidx.media3.session.legacy.MediaBrowserCompat;

import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Turns a LibraryResult into legacy browser items, as MediaLibraryServiceLegacyStub does, with
 * artwork bitmaps decoded by the session's bitmap loader: 0 a single MediaItem, any other value a
 * list of them. A failed result gives null. sessionImpl is the MediaLibrarySessionImpl that the stub serves.
 */
public final class BrowserItemsConverter implements AsyncFunction {
    // Selects which call apply() makes.
    public final int kind;
    public final MediaLibrarySessionImpl sessionImpl;

    public BrowserItemsConverter(MediaLibrarySessionImpl sessionImpl, int kind) {
        this.kind = kind;
        this.sessionImpl = sessionImpl;
    }

    @Override // com.google.common.util.concurrent.AsyncFunction
    public final ListenableFuture apply(Object obj) {
        // A null argument throws NullPointerException with this message instead of returning a
        // future.
        LibraryResult result = Preconditions.checkNotNull((LibraryResult) obj, "LibraryResult must not be null");
        switch (this.kind) {
            case 0: {
                SettableFuture<MediaBrowserCompat.MediaItem> outputFuture = SettableFuture.create();
                // An unsuccessful code or absent value completes the future with null rather than
                // failing it, so callers get a value either way.
                if (result.resultCode != LibraryResult.RESULT_SUCCESS || result.value == null) {
                    outputFuture.set(null);
                    return outputFuture;
                }
                MediaItem mediaItem = (MediaItem) result.value;
                // Without artwork bytes the loader is never called, and the future is already done
                // on return.
                if (mediaItem.mediaMetadata.artworkData == null) {
                    outputFuture.set(LegacyConversions.convertToBrowserItem(mediaItem, /* artworkBitmap= */ null));
                    return outputFuture;
                }
                ListenableFuture<Bitmap> bitmapFuture = this.sessionImpl.getBitmapLoader().decodeBitmap(mediaItem.mediaMetadata.artworkData);
                // Runs on whatever thread completes or cancels outputFuture; only cancellation is
                // passed on, and a decode that has already finished is unaffected.
                outputFuture.addListener(() -> {
                    if (outputFuture.isCancelled()) {
                        bitmapFuture.cancel(/* mayInterruptIfRunning= */ false);
                    }
                }, MoreExecutors.directExecutor());
                // SessionRunnable code 1 sets the browser item with the decoded bitmap.
                bitmapFuture.addListener(new SessionRunnable(bitmapFuture, 1, outputFuture, mediaItem), MoreExecutors.directExecutor());
                return outputFuture;
            }
            default: {
                SettableFuture<List<MediaBrowserCompat.MediaItem>> outputFuture = SettableFuture.create();
                if (result.resultCode != LibraryResult.RESULT_SUCCESS || result.value == null) {
                    outputFuture.set(null);
                    return outputFuture;
                }
                List<MediaItem> mediaItems = (List<MediaItem>) result.value;
                // Needed because an empty list would never run the counting task below, leaving
                // the future pending forever.
                if (mediaItems.isEmpty()) {
                    outputFuture.set(new ArrayList<>());
                    return outputFuture;
                }
                List<ListenableFuture<Bitmap>> bitmapFutures = new ArrayList<>();
                outputFuture.addListener(() -> {
                    if (outputFuture.isCancelled()) {
                        for (ListenableFuture<Bitmap> bitmapFuture : bitmapFutures) {
                            if (bitmapFuture != null) {
                                bitmapFuture.cancel(/* mayInterruptIfRunning= */ false);
                            }
                        }
                    }
                }, MoreExecutors.directExecutor());
                // Each item increments the count exactly once, when its decode finishes or at once
                // if it has no artwork; the call that reaches the item count builds the list. With
                // three items where only the first lacks artwork, the count goes to 1 during the
                // loop, then to 2 and 3 as the two decodes finish, in either order.
                AtomicInteger resultCount = new AtomicInteger(0);
                Runnable handleBitmapFuturesTask = () -> {
                    if (resultCount.incrementAndGet() != mediaItems.size()) {
                        return;
                    }
                    // All artwork is done: convert every item with its bitmap, if any.
                    List<MediaBrowserCompat.MediaItem> outputMediaItems = new ArrayList<>();
                    // When the count is reached every item's listener has been attached, so
                    // bitmapFutures holds one entry per item, in the same order as mediaItems.
                    for (int index = 0; index < bitmapFutures.size(); index++) {
                        ListenableFuture<Bitmap> bitmapFuture = bitmapFutures.get(index);
                        Bitmap bitmap = null;
                        if (bitmapFuture != null) {
                            try {
                                // The future is already done here, so getDone does not block; a
                                // cancelled or failed decode leaves bitmap null and the item is
                                // still converted.
                                bitmap = Futures.getDone(bitmapFuture);
                            } catch (CancellationException | ExecutionException e) {
                                Log.d("MLSLegacyStub", "Failed to get bitmap", e);
                            }
                        }
                        outputMediaItems.add(LegacyConversions.convertToBrowserItem(mediaItems.get(index), bitmap));
                    }
                    outputFuture.set(outputMediaItems);
                };
                for (int index = 0; index < mediaItems.size(); index++) {
                    byte[] artworkData = mediaItems.get(index).mediaMetadata.artworkData;
                    if (artworkData == null) {
                        // The null placeholder keeps indexes aligned with mediaItems.
                        bitmapFutures.add(null);
                        handleBitmapFuturesTask.run();
                    } else {
                        ListenableFuture<Bitmap> bitmapFuture = this.sessionImpl.getBitmapLoader().decodeBitmap(artworkData);
                        bitmapFutures.add(bitmapFuture);
                        // If the decode is already done, the direct executor runs the task inside
                        // addListener.
                        bitmapFuture.addListener(handleBitmapFuturesTask, MoreExecutors.directExecutor());
                    }
                }
                return outputFuture;
            }
        }
    }
}
