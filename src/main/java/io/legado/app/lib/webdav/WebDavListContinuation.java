/*
 * Holds the paused state of WebDavClient.list, with spilled0 and spilled1 keeping two values
 * across a suspension; invokeSuspend re-enters list with this object.
 */
package io.legado.app.lib.webdav;

public final class WebDavListContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object spilled0;
    Object spilled1;
    int label;
    Object result;
    final WebDavClient client;

    public WebDavListContinuation(WebDavClient webDavClient, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.client = webDavClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume, while the lower bits keep the step list had reached.
        this.label |= Integer.MIN_VALUE;
        return this.client.list(this);
    }
}
