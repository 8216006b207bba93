package y5;

/**
 * Holds kotlin.Unit under the name the first commit reads it by.
 */
public final class c0_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private c0_2() {
    }
}
