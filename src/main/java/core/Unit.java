package core;

/**
 * Holds kotlin.Unit under the name the first commit reads it by.
 */
public final class Unit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private Unit() {
    }
}
