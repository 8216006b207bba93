/*
 * Abstract serial value whose toString delegates to describe, so subclasses set their printed text
 * by implementing describe.
 */
package app.model;

public abstract class SerialValue extends SerialBase {
    public static final SerialValueCompanion Companion = new SerialValueCompanion();

    @Override
    public String toString() {
        return describe();
    }

    public abstract String describe();
}
