/*
 * Holds the paused state of WebDavClient.download, with spilled0 keeping one value across a
 * suspension; invokeSuspend resumes by re-entering download with this object and lets any
 * WebDavException propagate.
 */
package io.legado.app.lib.webdav;

import java.io.UnsupportedEncodingException;

public final class WebDavDownloadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object spilled0;
    int label;
    Object result;
    final WebDavClient client;

    public WebDavDownloadContinuation(WebDavClient webDavClient, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.client = webDavClient;
    }

    @Override
    public final Object invokeSuspend(Object result) throws WebDavException {
        this.result = result;
        // The sign bit marks this object as resumed while the lower bits still hold the step to
        // continue from.
        this.label |= Integer.MIN_VALUE;
        return this.client.download(this);
    }
}
