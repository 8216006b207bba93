package functions;

/**
 * Stands for kotlin.jvm.functions.Function2: the (Composer, changed flags) body of a composable lambda.
 */
@SuppressWarnings("rawtypes")
public interface Block extends kotlin.jvm.functions.Function2 {
}
