/*
 * Supplies default bodies for the library session callback. Most return an already-completed
 * future. onSubscribe instead chains the callback's own onGetItem into
 * notifyChildrenChangedIfBrowsable, so a subscription succeeds only for an item the lookup returns
 * as browsable. Only onSubscribe reads the callback argument; the other defaults ignore every
 * argument.
 */
package androidx.media3.session;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Util;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Static default bodies for the library session callback. Unsupported operations complete at once
 * with error code -6, while onUnsubscribe succeeds with no value.
 */
public abstract class LibrarySessionCallbackDefaults {
    public static ListenableFuture onGetChildren(MediaLibraryService.MediaLibrarySession.Callback callback, MediaLibraryService.MediaLibrarySession mediaLibrarySession, MediaSession.ControllerInfo controllerInfo, String parentId, int page, int pageSize, MediaLibraryService.LibraryParams libraryParams) {
        return Futures.immediateFuture(LibraryResult.ofError(SessionError.ERROR_NOT_SUPPORTED));
    }

    /**
     * If the callback keeps the default onGetItem below, the lookup already fails, and subscribing
     * fails with ERROR_NOT_SUPPORTED.
     */
    public static ListenableFuture onSubscribe(MediaLibraryService.MediaLibrarySession.Callback callback, MediaLibraryService.MediaLibrarySession mediaLibrarySession, MediaSession.ControllerInfo controllerInfo, String parentId, MediaLibraryService.LibraryParams libraryParams) {
        // Looks the item up through the callback, then lets notifyChildrenChangedIfBrowsable turn the lookup result into the
        // final outcome, using the same controller, session, id and params.
        return Util.transformFutureAsync(callback.onGetItem(mediaLibrarySession, controllerInfo, parentId), new SubscribeAndCommandSteps(controllerInfo, mediaLibrarySession, parentId, libraryParams));
    }

    public static ListenableFuture onGetLibraryRoot(MediaLibraryService.MediaLibrarySession.Callback callback, MediaLibraryService.MediaLibrarySession mediaLibrarySession, MediaSession.ControllerInfo controllerInfo, MediaLibraryService.LibraryParams libraryParams) {
        return Futures.immediateFuture(LibraryResult.ofError(SessionError.ERROR_NOT_SUPPORTED));
    }

    public static ListenableFuture onSearch(MediaLibraryService.MediaLibrarySession.Callback callback, MediaLibraryService.MediaLibrarySession mediaLibrarySession, MediaSession.ControllerInfo controllerInfo, String query, MediaLibraryService.LibraryParams libraryParams) {
        return Futures.immediateFuture(LibraryResult.ofError(SessionError.ERROR_NOT_SUPPORTED));
    }

    public static ListenableFuture onGetSearchResult(MediaLibraryService.MediaLibrarySession.Callback callback, MediaLibraryService.MediaLibrarySession mediaLibrarySession, MediaSession.ControllerInfo controllerInfo, String query, int page, int pageSize, MediaLibraryService.LibraryParams libraryParams) {
        return Futures.immediateFuture(LibraryResult.ofError(SessionError.ERROR_NOT_SUPPORTED));
    }

    public static ListenableFuture onGetItem(MediaLibraryService.MediaLibrarySession.Callback callback, MediaLibraryService.MediaLibrarySession mediaLibrarySession, MediaSession.ControllerInfo controllerInfo, String mediaId) {
        return Futures.immediateFuture(LibraryResult.ofError(SessionError.ERROR_NOT_SUPPORTED));
    }

    /**
     * This is the only default here that succeeds outright, without consulting the callback or the
     * session.
     */
    public static ListenableFuture onUnsubscribe(MediaLibraryService.MediaLibrarySession.Callback callback, MediaLibraryService.MediaLibrarySession mediaLibrarySession, MediaSession.ControllerInfo controllerInfo, String parentId) {
        return Futures.immediateFuture(LibraryResult.ofVoid());
    }

    // Notifies a change of children when the item is browsable; otherwise reports an error.
    public static ListenableFuture notifyChildrenChangedIfBrowsable(MediaSession.ControllerInfo controllerInfo, MediaLibraryService.MediaLibrarySession mediaLibrarySession, String parentId, MediaLibraryService.LibraryParams libraryParams, LibraryResult<MediaItem> libraryResult) {
        int resultCode;
        // Success needs all three: a success code, a non-null item, and isBrowsable set to true.
        // An unset (null) isBrowsable counts as not browsable.
        if (libraryResult.resultCode == LibraryResult.RESULT_SUCCESS) {
            MediaItem mediaItem = libraryResult.value;
            if (mediaItem != null) {
                Boolean isBrowsable = mediaItem.mediaMetadata.isBrowsable;
                if (isBrowsable != null && isBrowsable.booleanValue()) {
                    // Legacy controllers get no children-changed notification, yet their
                    // subscription still succeeds.
                    if (controllerInfo.getControllerVersion() != MediaSession.ControllerInfo.LEGACY_CONTROLLER_VERSION) {
                        // Integer.MAX_VALUE goes in the item-count position of
                        // notifyChildrenChanged.
                        mediaLibrarySession.notifyChildrenChanged(controllerInfo, parentId, Integer.MAX_VALUE, libraryParams);
                    }
                    return Futures.immediateFuture(LibraryResult.ofVoid());
                }
            }
        }
        // Falling through keeps an error code as it is, while a success that failed the checks
        // becomes ERROR_BAD_VALUE. Example: a success carrying a non-browsable item yields
        // ERROR_BAD_VALUE, whereas ERROR_NOT_SUPPORTED passes through unchanged.
        resultCode = libraryResult.resultCode;
        if (resultCode == LibraryResult.RESULT_SUCCESS) {
            resultCode = SessionError.ERROR_BAD_VALUE;
        }
        return Futures.immediateFuture(LibraryResult.ofError(resultCode));
    }
}
