package cn.hutool.core.annotation;

import cn.hutool.core.convert.impl.EnumConverter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.function.Predicate;

/**
 * 注解相关的谓语
 *
 * @see cn.hutool.core.annotation
 */
public final class ClassBoundPredicate implements Predicate {

	public final int kind;

	/**
	 * Class bound at construction; every branch passes it as the first argument.
	 */
	public final Class type;

	public ClassBoundPredicate(Class type, int kind) {
		this.kind = kind;
		this.type = type;
	}

	@Override
	public final boolean test(Object obj) {
		switch (kind) {

			case 0: {
				return AnnotationUtil.c(
					type, (Annotation) obj
				);
			}

			case 1: {
				return GenericSynthesizedAnnotation.b(
					type, (AnnotationAttribute) obj
				);
			}

			case 2: {
				return GenericSynthesizedAnnotation.c(
					type, (AnnotationAttribute) obj
				);
			}

			// Kinds other than 0, 1 and 2 all take this branch and expect a Method.
			default: {
				return EnumConverter
					.a(type, (Method) obj);
			}

		}
	}

}
