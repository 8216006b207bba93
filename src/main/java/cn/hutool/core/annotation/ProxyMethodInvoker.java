package cn.hutool.core.annotation;

import java.lang.reflect.Method;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.function.BiFunction;

/**
 * 代理方法的调用
 *
 * @see cn.hutool.core.annotation
 */
public final class ProxyMethodInvoker implements BiFunction {

	/**
	 * Which of the proxy's eleven handlers this stands for; each runs the handler that the proxy
	 * registered for the invoked method's name, as the proxy itself dispatches.
	 */
	public final int kind;

	/**
	 * Passed as the first argument to every handler.
	 */
	public final SynthesizedAnnotationProxy proxy;


	public ProxyMethodInvoker(SynthesizedAnnotationProxy proxy, int kind) {
		this.kind = kind;
		this.proxy = proxy;
	}

	@Override
	public final Object apply(Object t1, Object t2) {
		// Every branch expects the invoked Method and its argument array; a null array passes the
		// cast and reaches the handler as null.
		switch (kind) {

			case 0: {
				return invoke(
						(Method) t1, (Object[]) t2);
			}

			case 1: {
				return invoke(
						(Method) t1, (Object[]) t2);
			}

			case 2: {
				return invoke(
						(Method) t1, (Object[]) t2);
			}

			case 3: {
				return invoke(
						(Method) t1, (Object[]) t2);
			}

			case 4: {
				return invoke(
						(Method) t1, (Object[]) t2);
			}

			case 5: {
				return invoke(
						(Method) t1, (Object[]) t2);
			}

			case 6: {
				return invoke(
						(Method) t1, (Object[]) t2);
			}

			case 7: {
				return invoke(
						(Method) t1, (Object[]) t2);
			}

			case 8: {
				return invoke(
						(Method) t1, (Object[]) t2);
			}

			case 9: {
				return invoke(
						(Method) t1, (Object[]) t2);
			}

			default: {
				return invoke(
						(Method) t1, (Object[]) t2);
			}

		}
	}

	/**
	 * The handlers are private lambdas of the proxy; its invoke runs the one registered for the
	 * method's name.
	 */
	private Object invoke(Method method, Object[] args) {
		try {
			return proxy.invoke(null, method, args);
		} catch (RuntimeException | Error e) {
			throw e;
		} catch (Throwable e) {
			throw new UndeclaredThrowableException(e);
		}
	}

}
