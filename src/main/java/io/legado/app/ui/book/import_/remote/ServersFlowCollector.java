package io.legado.app.ui.book.import_.remote;

import java.util.List;

import kotlin.reflect.KProperty;

public final class ServersFlowCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final ServersDialog this$0;

    public ServersFlowCollector(ServersDialog serversDialog) {
        this.this$0 = serversDialog;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        List list = (List) value;
        KProperty[] properties = ServersDialog.bindingProperties;
        ((ServersDialog.ServersAdapter) this.this$0.getAdapter()).setItems(list);
        return kotlin.Unit.INSTANCE;
    }
}
