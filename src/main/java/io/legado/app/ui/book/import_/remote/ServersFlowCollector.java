/*
 * Receives each list emitted by a flow and hands it straight to the dialog's adapter as its new
 * items.
 */
package io.legado.app.ui.book.import_.remote;

import java.util.List;

public final class ServersFlowCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final ServersDialog dialog;

    public ServersFlowCollector(ServersDialog serversDialog) {
        this.dialog = serversDialog;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        // A value that is not a List fails here with ClassCastException.
        List list = (List) value;
        this.dialog.getAdapter().setItems(list);
        // Returns Unit at once, so emit never suspends.
        return kotlin.Unit.INSTANCE;
    }
}
