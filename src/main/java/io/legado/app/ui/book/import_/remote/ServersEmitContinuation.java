/*
 * Holds the paused state of ServersFlow.emit, with spilled0 keeping one value across a suspension;
 * invokeSuspend re-enters emit with null and this object.
 */
package io.legado.app.ui.book.import_.remote;

public final class ServersEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object spilled0;
    int label;
    Object result;
    final ServersFlow flow;

    public ServersEmitContinuation(ServersFlow serversFlow, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.flow = serversFlow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume, while the lower bits keep the suspension point.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
