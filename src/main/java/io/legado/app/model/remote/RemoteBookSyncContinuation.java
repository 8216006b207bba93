package io.legado.app.model.remote;

import io.legado.app.exception.NoStackTraceException;
import io.legado.app.lib.webdav.WebDavException;

import kotlin.coroutines.Continuation;

/**
 * Resume state for RemoteBookManager.sync; resuming re-enters sync with a null first argument, and
 * its WebDav failures propagate out.
 */
public final class RemoteBookSyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object spilled0;
    int label;
    Object result;
    final RemoteBookManager manager;

    public RemoteBookSyncContinuation(RemoteBookManager remoteBookManager, Continuation completion) {
        super(completion);
        this.manager = remoteBookManager;
    }

    @Override
    public final Object invokeSuspend(Object result) throws WebDavException, NoStackTraceException {
        this.result = result;
        // Sets the sign bit and keeps the lower bits of label.
        this.label |= Integer.MIN_VALUE;
        return this.manager.sync(null, this);
    }
}
