package androidx.media3.session;

import android.os.BadParcelableException;
import android.os.Bundle;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Util;
import androidx.media3.session.legacy.MediaBrowserCompat;
import androidx.media3.session.legacy.MediaBrowserServiceCompat;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/**
 * The selector is not passed in. It follows from which constructor is used, and the constructors
 * differ only in parameter order. Each runs one legacy browser request of
 * MediaLibraryServiceLegacyStub on the application thread; sessionImpl is the MediaLibrarySessionImpl that
 * the stub serves (the stub keeps it private), extras the request's Bundle, id its String.
 */
public final class LegacyBrowserRequest implements Runnable {
    // Selects which call run() makes.
    public final int kind;
    public final MediaLibrarySessionImpl sessionImpl;
    public final MediaSession.ControllerInfo controller;
    public final MediaBrowserServiceCompat.Result result;
    public final Bundle extras;
    public final String id;

    /**
     * Controller, result, Bundle, String gives selector 2: load the children of parent id str
     * with the paging options in bundle.
     */
    public LegacyBrowserRequest(MediaLibrarySessionImpl sessionImpl, MediaSession.ControllerInfo controllerInfo, MediaBrowserServiceCompat.Result result, Bundle bundle, String str) {
        this.kind = 2;
        this.sessionImpl = sessionImpl;
        this.controller = controllerInfo;
        this.result = result;
        this.extras = bundle;
        this.id = str;
    }

    /**
     * Controller, result, String, Bundle gives selector 0: search for query str with extras bundle.
     */
    public LegacyBrowserRequest(MediaLibrarySessionImpl sessionImpl, MediaSession.ControllerInfo controllerInfo, MediaBrowserServiceCompat.Result result, String str, Bundle bundle) {
        this.kind = 0;
        this.sessionImpl = sessionImpl;
        this.controller = controllerInfo;
        this.result = result;
        this.id = str;
        this.extras = bundle;
    }

    /**
     * String first gives selector 1: custom action str with extras bundle. Swapping the String and
     * Bundle arguments at a call site selects a different overload and therefore a different step.
     */
    public LegacyBrowserRequest(MediaLibrarySessionImpl sessionImpl, String str, MediaSession.ControllerInfo controllerInfo, MediaBrowserServiceCompat.Result result, Bundle bundle) {
        this.kind = 1;
        this.sessionImpl = sessionImpl;
        this.id = str;
        this.controller = controllerInfo;
        this.result = result;
        this.extras = bundle;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Bundle bundle = this.extras;
        String str = this.id;
        MediaSession.ControllerInfo controllerInfo = this.controller;
        MediaBrowserServiceCompat.Result result = this.result;
        MediaLibrarySessionImpl mediaLibrarySessionImpl = this.sessionImpl;
        // The legacy stub's controllers and their commands.
        MediaSessionServiceLegacyStub legacyStub = mediaLibrarySessionImpl.getLegacyBrowserService();
        ConnectedControllersManager<?> controllers = legacyStub == null ? null : legacyStub.getConnectedControllersManager();
        switch (i) {
            case 0: {
                if (controllers == null || !controllers.isSessionCommandAvailable(controllerInfo, SessionCommand.COMMAND_CODE_LIBRARY_SEARCH)) {
                    result.sendResult(/* result= */ null);
                    break;
                }
                // The legacy API has a single search call, so the result is fetched once the
                // library callback has taken the search.
                MediaLibraryService.LibraryParams params = LegacyConversions.convertToLibraryParams(mediaLibrarySessionImpl.getContext(), bundle);
                ListenableFuture<LibraryResult<Void>> searchFuture = mediaLibrarySessionImpl.onSearchOnHandler(controllerInfo, str, params);
                searchFuture.addListener(() -> {
                    LibraryResult<Void> searchResult;
                    try {
                        searchResult = searchFuture.get();
                    } catch (CancellationException | ExecutionException | InterruptedException e) {
                        searchResult = null;
                    }
                    if (searchResult == null || searchResult.resultCode != LibraryResult.RESULT_SUCCESS) {
                        result.sendResult(/* result= */ null);
                        return;
                    }
                    int page = bundle == null ? 0 : bundle.getInt(MediaBrowserCompat.EXTRA_PAGE, -1);
                    int pageSize = bundle == null ? Integer.MAX_VALUE : bundle.getInt(MediaBrowserCompat.EXTRA_PAGE_SIZE, -1);
                    if (page < 0 || pageSize < 1) {
                        page = 0;
                        pageSize = Integer.MAX_VALUE;
                    }
                    sendBrowserItems(mediaLibrarySessionImpl.onGetSearchResultOnHandler(controllerInfo, str, page, pageSize, params), result);
                }, runnable -> Util.postOrRun(mediaLibrarySessionImpl.getApplicationHandler(), runnable));
                break;
            }
            case 1: {
                SessionCommand command = new SessionCommand(str, /* extras= */ Bundle.EMPTY);
                if (controllers == null || !controllers.isSessionCommandAvailable(controllerInfo, command)) {
                    result.sendError(/* extras= */ null);
                    break;
                }
                ListenableFuture<SessionResult> future = mediaLibrarySessionImpl.onCustomCommandOnHandler(controllerInfo, command, bundle);
                future.addListener(new LegacyResultSender(future, result, 0), MoreExecutors.directExecutor());
                break;
            }
            default: {
                if (controllers == null || !controllers.isSessionCommandAvailable(controllerInfo, SessionCommand.COMMAND_CODE_LIBRARY_GET_CHILDREN)) {
                    result.sendResult(/* result= */ null);
                    break;
                }
                if (bundle != null) {
                    bundle.setClassLoader(mediaLibrarySessionImpl.getContext().getClassLoader());
                    try {
                        int page = bundle.getInt(MediaBrowserCompat.EXTRA_PAGE);
                        int pageSize = bundle.getInt(MediaBrowserCompat.EXTRA_PAGE_SIZE);
                        if (page >= 0 && pageSize > 0) {
                            // Children asked for a page at a time.
                            MediaLibraryService.LibraryParams params = LegacyConversions.convertToLibraryParams(mediaLibrarySessionImpl.getContext(), bundle);
                            sendBrowserItems(mediaLibrarySessionImpl.onGetChildrenOnHandler(controllerInfo, str, page, pageSize, params), result);
                            break;
                        }
                    } catch (BadParcelableException e) {
                        // Loads without paging.
                    }
                }
                sendBrowserItems(mediaLibrarySessionImpl.onGetChildrenOnHandler(controllerInfo, str, /* page= */ 0, /* pageSize= */ Integer.MAX_VALUE, /* params= */ null), result);
                break;
            }
        }
    }

    // Converts the library items to browser items (BrowserItemsConverter code 1) and sends them when ready (LegacyResultSender).
    private void sendBrowserItems(ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> future, MediaBrowserServiceCompat.Result result) {
        ListenableFuture<Object> browserItems = Util.transformFutureAsync(future, new BrowserItemsConverter(this.sessionImpl, 1));
        browserItems.addListener(new LegacyResultSender(browserItems, result, 2), MoreExecutors.directExecutor());
    }
}
