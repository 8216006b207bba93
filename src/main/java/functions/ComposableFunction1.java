package functions;

/**
 * Stands for kotlin.jvm.functions.Function1 (a plain one-argument callback, e.g. onCheckedChange).
 */
@SuppressWarnings("rawtypes")
public interface ComposableFunction1 extends kotlin.jvm.functions.Function1 {
}
