package cn.hutool.core.annotation;

import java.lang.reflect.Method;
import java.util.function.BiFunction;

/**
 * 代理方法的调用
 *
 * @see cn.hutool.core.annotation
 */
public final class ProxyMethodInvoker implements BiFunction {

	/**
	 * Selects which proxy handler runs; 0 to 9 each map to one handler, and every other value maps
	 * to the last.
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
				return SynthesizedAnnotationProxy.j(proxy,
						(Method) t1, (Object[]) t2);
			}

			case 1: {
				return SynthesizedAnnotationProxy.g(proxy,
						(Method) t1, (Object[]) t2);
			}

			case 2: {
				return SynthesizedAnnotationProxy.a(proxy,
						(Method) t1, (Object[]) t2);
			}

			case 3: {
				return SynthesizedAnnotationProxy.h(proxy,
						(Method) t1, (Object[]) t2);
			}

			case 4: {
				return SynthesizedAnnotationProxy.m(proxy,
						(Method) t1, (Object[]) t2);
			}

			case 5: {
				return SynthesizedAnnotationProxy.n(proxy,
						(Method) t1, (Object[]) t2);
			}

			case 6: {
				return SynthesizedAnnotationProxy.d(proxy,
						(Method) t1, (Object[]) t2);
			}

			case 7: {
				return SynthesizedAnnotationProxy.i(proxy,
						(Method) t1, (Object[]) t2);
			}

			case 8: {
				return SynthesizedAnnotationProxy.c(proxy,
						(Method) t1, (Object[]) t2);
			}

			case 9: {
				return SynthesizedAnnotationProxy.k(proxy,
						(Method) t1, (Object[]) t2);
			}

			default: {
				return SynthesizedAnnotationProxy.e(proxy,
						(Method) t1, (Object[]) t2);
			}

		}
	}

}
