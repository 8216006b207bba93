package functions;

/**
 * Stands for kotlin.jvm.functions.Function0 (a no-argument callback such as an onClick).
 */
@SuppressWarnings("rawtypes")
public interface Callable0 extends kotlin.jvm.functions.Function0 {
}
