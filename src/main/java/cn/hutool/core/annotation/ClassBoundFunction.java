/*
 * Function class whose kind picks a mapping that depends on the class bound at construction. Kinds
 * 0 to 3 turn an aggregate or an annotation into the synthesized or cast form of that class. The
 * default builds a lookup map of the class's static single-argument factory methods.
 */
package cn.hutool.core.annotation;

import cn.hutool.core.util.ModifierUtil;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.stream.Collectors;
import java.util.function.Function;

/**
 * 注解相关的pf
 *
 * @see cn.hutool.core.annotation
 */
public final class ClassBoundFunction implements Function {

	public final int kind;

	public final Class type;

	public ClassBoundFunction(Class type, int kind) {
		this.kind = kind;
		this.type = type;
	}

	
	@Override
	public final Object apply(Object obj) {
		switch (kind) {

			case 0: {
				return (
					(SynthesizedAggregateAnnotation) obj
				).synthesize(type);
			}

			case 1: {
				return AnnotationUtil.getSynthesizedAnnotation(
					type, (Annotation) obj
				);
			}

			case 2: {
				return AnnotationUtil.getSynthesizedAnnotation(
					type, (Annotation) obj
				);
			}

			case 3: {
				// Class.cast throws ClassCastException when the annotation is not an instance of
				// type and returns null for null.
				return type.cast((Annotation) obj);
			}

			// Only public methods are seen, since getMethods is used. When two factories share a
			// parameter type, for example from(String) and of(String), the merge keeps whichever
			// one getMethods lists first.
			default: {
				// EnumConverter's per-enum map of static single-argument factories, keyed by argument type
				return Arrays.stream(type.getMethods()).filter(ModifierUtil::isStatic)
					.filter(m -> m.getReturnType() == type).filter(m -> m.getParameterCount() == 1)
					.filter(m -> !"valueOf".equals(m.getName()))
					.collect(Collectors.toMap(m -> m.getParameterTypes()[0], m -> m, (k1, k2) -> k1));
			}

		}
	}
	
}
