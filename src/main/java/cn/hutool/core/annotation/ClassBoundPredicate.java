/*
 * Predicates that test an annotation, an attribute or a method against the class bound at
 * construction; the kind chooses the test.
 */
package cn.hutool.core.annotation;

import cn.hutool.core.util.ClassUtil;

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

	public final Class type;

	public ClassBoundPredicate(Class type, int kind) {
		this.kind = kind;
		this.type = type;
	}

	@Override
	public final boolean test(Object obj) {
		switch (kind) {

			case 0: {
				// A null type accepts every annotation; otherwise the annotation's runtime class
				// must be type or a subtype of it.
				return null == type || type.isAssignableFrom(
					((Annotation) obj).getClass()
				);
			}

			case 1: {
				return ClassUtil.isAssignable(
					type, ((AnnotationAttribute) obj).getAttributeType()
				);
			}

			case 2: {
				return ClassUtil.isAssignable(
					type, ((AnnotationAttribute) obj).getAttributeType()
				);
			}

			default: {
				// Compares Class objects by identity, so a method returning a subtype of type does
				// not match.
				return ((Method) obj)
					.getReturnType() == type;
			}

		}
	}

}
