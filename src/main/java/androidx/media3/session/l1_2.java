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
 * MediaLibraryServiceLegacyStub on the application thread; e is the MediaLibrarySessionImpl that
 * the stub serves (the stub keeps it private), j the request's Bundle, g its String.
 */
public final class l1_2 implements Runnable {
    // Selects which call run() makes.
    public final int c;
    public final MediaLibrarySessionImpl e;
    public final MediaSession.ControllerInfo h;
    public final MediaBrowserServiceCompat.Result i;
    public final Bundle j;
    public final String g;

    /**
     * Controller, result, Bundle, String gives selector 2: load the children of parent id str
     * with the paging options in bundle.
     */
    public l1_2(MediaLibrarySessionImpl mediaLibrarySessionImpl, MediaSession.ControllerInfo controllerInfo, MediaBrowserServiceCompat.Result result, Bundle bundle, String str) {
        this.c = 2;
        this.e = mediaLibrarySessionImpl;
        this.h = controllerInfo;
        this.i = result;
        this.j = bundle;
        this.g = str;
    }

    /**
     * Controller, result, String, Bundle gives selector 0: search for query str with extras bundle.
     */
    public l1_2(MediaLibrarySessionImpl mediaLibrarySessionImpl, MediaSession.ControllerInfo controllerInfo, MediaBrowserServiceCompat.Result result, String str, Bundle bundle) {
        this.c = 0;
        this.e = mediaLibrarySessionImpl;
        this.h = controllerInfo;
        this.i = result;
        this.g = str;
        this.j = bundle;
    }

    /**
     * String first gives selector 1: custom action str with extras bundle. Swapping the String and
     * Bundle arguments at a call site selects a different overload and therefore a different step.
     */
    public l1_2(MediaLibrarySessionImpl mediaLibrarySessionImpl, String str, MediaSession.ControllerInfo controllerInfo, MediaBrowserServiceCompat.Result result, Bundle bundle) {
        this.c = 1;
        this.e = mediaLibrarySessionImpl;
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
        MediaLibrarySessionImpl mediaLibrarySessionImpl = this.e;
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
                future.addListener(new k1_2(future, result, 0), MoreExecutors.directExecutor());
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

    // Converts the library items to browser items (n1_2 code 1) and sends them when ready (k1_2).
    private void sendBrowserItems(ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> future, MediaBrowserServiceCompat.Result result) {
        ListenableFuture<Object> browserItems = Util.transformFutureAsync(future, new n1_2(this.e, 1));
        browserItems.addListener(new k1_2(browserItems, result, 2), MoreExecutors.directExecutor());
    }
}
