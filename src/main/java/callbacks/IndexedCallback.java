package callbacks;

import holders.ValueHolder;

public final class IndexedCallback extends ValueHolder {
    public IndexedCallback(Object value, int kind) {
        super(value, kind);
    }
}
