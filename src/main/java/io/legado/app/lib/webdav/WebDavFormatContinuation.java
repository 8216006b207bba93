/*
 * Holds the paused state of WebDavClient.format; invokeSuspend stores the delivered result and
 * re-enters format with this object, so the step to resume comes from label.
 */
package io.legado.app.lib.webdav;

public final class WebDavFormatContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object spilled0;
    int label;
    Object result;
    final WebDavClient client;

    public WebDavFormatContinuation(WebDavClient webDavClient, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.client = webDavClient;
    }

    @Override
    public final Object invokeSuspend(Object result) throws WebDavException {
        this.result = result;
        // The sign bit marks a resume and keeps the lower bits, which hold the step reached before
        // suspending.
        this.label |= Integer.MIN_VALUE;
        return this.client.format(null, 0, this);
    }
}
