/*
 * Predicate class whose kind selects a check that combines two values bound at construction, t and
 * u, with the tested object. The checks are an attribute lookup on a synthesized annotation, a
 * test on an element mapped by a TransCollection's function, matching an enum constant against a
 * key, and matching method signatures.
 */
package cn.hutool.core.annotation;

import cn.hutool.core.collection.TransCollection;
import cn.hutool.core.lang.func.Func1;
import cn.hutool.core.util.ArrayUtil;
import cn.hutool.core.util.ClassUtil;
import cn.hutool.core.util.ReflectUtil;
import cn.hutool.core.util.StrUtil;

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
				// t is the attribute name and u the type the attribute must have.
				return ((SynthesizedAnnotation) obj).hasAttribute((String) t, (Class) u);
			}

			case 1: {
				// TransCollection.removeIf's test: the element mapped by the collection's own function
				return ((Predicate) u).test(
								((Function) ReflectUtil.getFieldValue((TransCollection) t, "function")).apply(obj)
						);
			}

			case 2: {
				// Applies t to the enum constant and compares the result with u through equals, so
				// a null result from t throws NullPointerException.
				return ((Function) t).apply((Enum) obj).equals(u);
			}

			case 3: {
				// Same as kind 2, except that t is a Func1 whose checked exceptions come back as
				// runtime exceptions.
				return ((Func1) t).callWithRuntimeException((Enum) obj).equals(u);
			}

			default: {
				// MethodAnnotationScanner's same-signature test, t is the scanner
				Method source = (Method) u, superMethod = (Method) obj;
				// Names must be equal, parameter counts must be equal, every parameter type of the
				// candidate must appear among the source's, and the candidate's return type must
				// accept the source's; for example, a super method returning Object matches a
				// source returning String.
				return StrUtil.equals(source.getName(), superMethod.getName())
						&& source.getParameterTypes().length == superMethod.getParameterTypes().length
						&& ArrayUtil.containsAll(source.getParameterTypes(), superMethod.getParameterTypes())
						&& ClassUtil.isAssignable(superMethod.getReturnType(), source.getReturnType());
			}

		}
	}

}
