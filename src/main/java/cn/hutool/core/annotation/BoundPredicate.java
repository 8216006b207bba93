package cn.hutool.core.annotation;

import cn.hutool.core.annotation.scanner.MethodAnnotationScanner;
import cn.hutool.core.collection.TransCollection;
import cn.hutool.core.lang.func.Func1;
import cn.hutool.core.util.EnumUtil;

import java.lang.reflect.Method;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * 合并的bipredicate的替代类
 *
 * @param <T> bipredicate的第一个元素
 * @param <U> bipredicate的第二个元素
 */
public final class BoundPredicate<T, U> implements Predicate {

	/**
	 * Selects the test; the types of t and u depend on it, so both must fit the casts of the
	 * chosen branch.
	 */
	public final int kind;

	public final T t;

	public final U u;

	public BoundPredicate(T t, U u, int kind) {
		this.kind = kind;
		this.t = t;
		this.u = u;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final boolean test(Object obj) {
		switch (kind) {

			case 0: {
				return CacheableSynthesizedAnnotationAttributeProcessor.b((String) t, (Class) u,
						(SynthesizedAnnotation) obj);
			}

			case 1: {
				return TransCollection.b(
								(TransCollection) t, (Predicate) u, obj
						);
			}

			// Cases 2 and 3 pass u uncast; only t and the tested value are cast, and the value
			// must be an Enum.
			case 2: {
				return EnumUtil.b((Function) t, u, (Enum) obj);
			}

			case 3: {
				return EnumUtil.a((Func1) t, u, (Enum) obj);
			}

			// Kinds other than 0 to 3 take this branch, where both u and the tested value must be
			// Methods.
			default: {
				return MethodAnnotationScanner.f((MethodAnnotationScanner) t,
						(Method) u, (Method) obj);
			}

		}
	}

}
