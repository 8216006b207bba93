/*
 * Abstract root of the serial model types, sharing one static ModelCompanion.
 */
package app.model;

public abstract class SerialBase {
    public static final ModelCompanion Companion = new ModelCompanion();
}
