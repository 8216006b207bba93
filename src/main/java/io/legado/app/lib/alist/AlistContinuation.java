/*
 * Holds the paused state of AlistClient.load, with saved0 and saved1 keeping values across a
 * suspension; invokeSuspend resumes the work by calling load again with this object.
 */
package io.legado.app.lib.alist;

import kotlin.coroutines.Continuation;

public final class AlistContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object saved0;
    Object saved1;
    int label;
    Object result;
    final AlistClient client;

    public AlistContinuation(AlistClient alistClient, Continuation completion) {
        super(completion);
        this.client = alistClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit and keeps the low bits of label, so load can tell a resume of
        // this object from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.client.load(this);
    }
}
