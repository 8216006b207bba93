/*
 * Stands in for many small predicates with one class: the kind given to the constructor picks
 * which check each test call runs, and the object is cast to the type that check expects. Kinds 0
 * to 7, 16, 18, 20, 21 and the default do real checks on annotation arrays, annotations, methods,
 * tree nodes or characters. Kinds 8 to 15, 17 and 19 only cast and then accept.
 */
package cn.hutool.core.annotation;

import cn.hutool.core.map.LinkedForestMap;
import cn.hutool.core.util.ArrayUtil;
import cn.hutool.core.util.CharUtil;
import cn.hutool.core.util.ModifierUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.function.Predicate;

/**
 * 注解相关的谓语
 *
 * @see cn.hutool.core.annotation
 */
public final class AnnotationPredicate implements Predicate {

	/**
	 * Set once at construction; any value other than 0 to 21 falls to the static-method test.
	 */
	public final int kind;

	public AnnotationPredicate(int kind) {
		this.kind = kind;
	}

	@Override
	public final boolean test(Object obj) {
		switch (kind) {

			case 0: {
				// True only for a non-null array with at least one element.
				return ArrayUtil.isNotEmpty(
					(Annotation[]) obj
				);
			}

			case 1: {
				// The cast checks only the type, so a null passes the cast and gives false.
				return (Annotation) obj != null;
			}

			case 2: {
				return AnnotationUtil.isAttributeMethod((Method) obj);
			}

			case 3: {
				return obj != null;
			}

			// Because any returns true for every argument, this kind returns false for each node
			// of the right type.
			case 4: {
				// the default break test of TreeEntryNode's parent walk (n -> false)
				return !any((LinkedForestMap.TreeEntryNode) obj);
			}

			case 5: {
				// getRoot's stop test
				return !((LinkedForestMap.TreeEntryNode) obj).hasParent();
			}

			case 6: {
				// The Character is unboxed, so a null object throws NullPointerException.
				return CharUtil.isBlankChar((Character) obj);
			}

			// Compares unboxed chars, so only the two line-break characters pass; a tab, for
			// example, gives false.
			case 7: {
				// CsvParser.addField trims line breaks
				return (Character) obj == CharUtil.LF || (Character) obj == CharUtil.CR;
			}

			case 8: {
				return any((Annotation) obj);
			}

			case 9: {
				// AnnotationScanner's default filter
				return any((Annotation) obj);
			}

			case 10: {
				return any((Annotation) obj);
			}

			case 11: {
				return any((Annotation) obj);
			}

			case 12: {
				return any(
						(Class) obj
				);
			}

			case 13: {
				return any(
						(Class) obj
				);
			}

			case 14: {
				return any(
						(Annotation) obj
				);
			}

			case 15: {
				return any(
						(Annotation) obj
				);
			}

			case 16: {
				// Keeps an annotation unless its type is one of the JDK meta-annotations as
				// AnnotationUtil defines them.
				return !AnnotationUtil.isJdkMetaAnnotation(
						((Annotation) obj).annotationType()
				);
			}

			case 17: {
				return any(
						(Class) obj
				);
			}

			case 18: {
				// Rejects bridge methods, which the compiler generates for generic overrides.
				return !(
						(Method) obj
				).isBridge();
			}

			case 19: {
				return any(
						(Class) obj
				);
			}

			case 20: {
				// Kinds 20, 21 and the default each repeat one filter from the chain in
				// ClassBoundFunction's default case.
				return (
						(Method) obj
				).getParameterCount() == 1;
			}

			case 21: {
				return !"valueOf".equals(
						((Method) obj).getName()
				);
			}

			default: {
				return ModifierUtil.isStatic(
					(Method) obj
				);
			}

		}
	}

	/**
	 * The accept-all filters of hutool's scanners; the caller's cast keeps their type check.
	 */
	private static boolean any(Object checked) {
		// The result does not depend on the argument, which may be null.
		return true;
	}

}
