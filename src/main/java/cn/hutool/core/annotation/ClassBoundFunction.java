package cn.hutool.core.annotation;

import cn.hutool.core.convert.impl.EnumConverter;

import java.lang.annotation.Annotation;
import java.util.function.Function;

/**
 * 注解相关的pf
 *
 * @see cn.hutool.core.annotation
 */
public final class ClassBoundFunction implements Function {

	public final int kind;

	/**
	 * Class bound at construction and passed to every branch; case 3 casts the input to it.
	 */
	public final Class type;

	public ClassBoundFunction(Class type, int kind) {
		this.kind = kind;
		this.type = type;
	}

	
	@Override
	public final Object apply(Object obj) {
		switch (kind) {

			case 0: {
				return AnnotationUtil.b(
					type, (SynthesizedAggregateAnnotation) obj
				);
			}

			case 1: {
				return AnnotationUtil.d(
					type, (Annotation) obj
				);
			}

			case 2: {
				return AnnotationUtil.a(
					type, (Annotation) obj
				);
			}

			case 3: {
				// Class.cast throws ClassCastException when the annotation is not an instance of
				// type, and returns null for null input.
				return (Annotation) type.cast((Annotation) obj);
			}

			default: {
				return EnumConverter
					.c(type, (Class) obj);
			}

		}
	}
	
}
