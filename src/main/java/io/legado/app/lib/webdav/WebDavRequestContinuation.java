/*
 * Holds the paused state of WebDavClient.request, keeping no spilled values; invokeSuspend stores
 * the result and re-enters request with this object.
 */
package io.legado.app.lib.webdav;

public final class WebDavRequestContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result;
    final WebDavClient client;

    public WebDavRequestContinuation(WebDavClient webDavClient, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.client = webDavClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume, while the lower bits keep the suspension point.
        this.label |= Integer.MIN_VALUE;
        return this.client.request(this);
    }
}
