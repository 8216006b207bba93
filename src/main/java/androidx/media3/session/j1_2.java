package androidx.media3.session;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Util;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Static default bodies for the library session callback. Unsupported operations complete at once
 * with error code -6, while g succeeds with no value.
 */
public abstract class j1_2 {
    public static ListenableFuture a(MediaLibraryService.MediaLibrarySession.Callback callback, MediaLibraryService.MediaLibrarySession mediaLibrarySession, MediaSession.ControllerInfo controllerInfo, String str, int i, int i2, MediaLibraryService.LibraryParams libraryParams) {
        return Futures.immediateFuture(LibraryResult.ofError(-6));
    }

    public static ListenableFuture f(MediaLibraryService.MediaLibrarySession.Callback callback, MediaLibraryService.MediaLibrarySession mediaLibrarySession, MediaSession.ControllerInfo controllerInfo, String str, MediaLibraryService.LibraryParams libraryParams) {
        // Looks the item up through the callback, then lets h turn the lookup result into the
        // final outcome, using the same controller, session, id and params.
        return Util.transformFutureAsync(callback.onGetItem(mediaLibrarySession, controllerInfo, str), new k2_2(controllerInfo, mediaLibrarySession, str, libraryParams));
    }

    public static ListenableFuture c(MediaLibraryService.MediaLibrarySession.Callback callback, MediaLibraryService.MediaLibrarySession mediaLibrarySession, MediaSession.ControllerInfo controllerInfo, MediaLibraryService.LibraryParams libraryParams) {
        return Futures.immediateFuture(LibraryResult.ofError(-6));
    }

    public static ListenableFuture e(MediaLibraryService.MediaLibrarySession.Callback callback, MediaLibraryService.MediaLibrarySession mediaLibrarySession, MediaSession.ControllerInfo controllerInfo, String str, MediaLibraryService.LibraryParams libraryParams) {
        return Futures.immediateFuture(LibraryResult.ofError(-6));
    }

    public static ListenableFuture d(MediaLibraryService.MediaLibrarySession.Callback callback, MediaLibraryService.MediaLibrarySession mediaLibrarySession, MediaSession.ControllerInfo controllerInfo, String str, int i, int i2, MediaLibraryService.LibraryParams libraryParams) {
        return Futures.immediateFuture(LibraryResult.ofError(-6));
    }

    public static ListenableFuture b(MediaLibraryService.MediaLibrarySession.Callback callback, MediaLibraryService.MediaLibrarySession mediaLibrarySession, MediaSession.ControllerInfo controllerInfo, String str) {
        return Futures.immediateFuture(LibraryResult.ofError(-6));
    }

    public static ListenableFuture g(MediaLibraryService.MediaLibrarySession.Callback callback, MediaLibraryService.MediaLibrarySession mediaLibrarySession, MediaSession.ControllerInfo controllerInfo, String str) {
        return Futures.immediateFuture(LibraryResult.ofVoid());
    }

    // Notifies a change of children when the item is browsable; otherwise reports an error.
    public static ListenableFuture h(MediaSession.ControllerInfo controllerInfo, MediaLibraryService.MediaLibrarySession mediaLibrarySession, String str, MediaLibraryService.LibraryParams libraryParams, LibraryResult<MediaItem> libraryResult) {
        int i;
        // Success is returned only when the lookup succeeded, has an item, and that item is marked
        // browsable. A null browsable flag counts as not browsable.
        if (libraryResult.resultCode == 0) {
            MediaItem mediaItem = libraryResult.value;
            if (mediaItem != null) {
                Boolean isBrowsable = mediaItem.mediaMetadata.isBrowsable;
                if (isBrowsable != null && isBrowsable.booleanValue()) {
                    // A controller reporting version 0 still gets the success result, just without
                    // the notification. Integer.MAX_VALUE is passed as the child count instead of
                    // a real count.
                    if (controllerInfo.getControllerVersion() != 0) {
                        mediaLibrarySession.notifyChildrenChanged(controllerInfo, str, Integer.MAX_VALUE, libraryParams);
                    }
                    return Futures.immediateFuture(LibraryResult.ofVoid());
                }
            }
        }
        // A failed lookup keeps its own code. A successful lookup whose item is missing or not
        // browsable becomes -3, so this path never reports success.
        i = libraryResult.resultCode;
        if (i == 0) {
            i = -3;
        }
        return Futures.immediateFuture(LibraryResult.ofError(i));
    }
}
