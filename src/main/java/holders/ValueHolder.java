package holders;

/**
 * Holds one value for the components; kind 11 holds the application context, kind 12 the
 * application that the component is built for.
 */
public class ValueHolder {
    public final Object value;
    public final int kind;

    public ValueHolder(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
