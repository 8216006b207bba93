package cn.hutool.core.annotation;

import cn.hutool.core.annotation.scanner.AbstractTypeAnnotationScanner;
import cn.hutool.core.annotation.scanner.ElementAnnotationScanner;
import cn.hutool.core.annotation.scanner.FieldAnnotationScanner;
import cn.hutool.core.annotation.scanner.GenericAnnotationScanner;
import cn.hutool.core.annotation.scanner.MetaAnnotationScanner;
import cn.hutool.core.annotation.scanner.MethodAnnotationScanner;
import cn.hutool.core.annotation.scanner.TypeAnnotationScanner;
import cn.hutool.core.convert.impl.EnumConverter;
import cn.hutool.core.map.LinkedForestMap;
import cn.hutool.core.text.csv.CsvParser;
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
	 * Selects the test; any value above 21, or any negative value, takes the static-method check.
	 */
	public final int kind;

	public AnnotationPredicate(int kind) {
		this.kind = kind;
	}

	@Override
	public final boolean test(Object obj) {
		// Each case casts obj to the type its target takes, so an input of the wrong type throws
		// ClassCastException instead of testing false.
		switch (kind) {

			case 0: {
				return ArrayUtil.isNotEmpty(
					(Annotation[]) obj
				);
			}

			// Cases 1 and 3 are both null checks, but case 1 casts first, so a non-null value that
			// is not an annotation throws instead of returning true.
			case 1: {
				return (Annotation) obj != null;
			}

			case 2: {
				return AnnotationUtil.isAttributeMethod((Method) obj);
			}

			case 3: {
				return obj != null;
			}

			case 4: {
				return LinkedForestMap.TreeEntryNode.n((LinkedForestMap.TreeEntryNode) obj);
			}

			case 5: {
				return LinkedForestMap.TreeEntryNode.c((LinkedForestMap.TreeEntryNode) obj);
			}

			case 6: {
				return CharUtil.isBlankChar((Character) obj);
			}

			case 7: {
				return CsvParser.a((Character) obj);
			}

			case 8: {
				return AbstractTypeAnnotationScanner.b((Annotation) obj);
			}

			case 9: {
				return q.d_2.g((Annotation) obj);
			}

			case 10: {
				return ElementAnnotationScanner.a((Annotation) obj);
			}

			case 11: {
				return FieldAnnotationScanner.b((Annotation) obj);
			}

			case 12: {
				return GenericAnnotationScanner.d(
						(Class) obj
				);
			}

			case 13: {
				return GenericAnnotationScanner.b(
						(Class) obj
				);
			}

			case 14: {
				return GenericAnnotationScanner.e(
						(Annotation) obj
				);
			}

			case 15: {
				return MetaAnnotationScanner.b(
						(Annotation) obj
				);
			}

			case 16: {
				return MetaAnnotationScanner.e(
						(Annotation) obj
				);
			}

			case 17: {
				return MethodAnnotationScanner.c(
						(Class) obj
				);
			}

			case 18: {
				return MethodAnnotationScanner.d(
						(Method) obj
				);
			}

			case 19: {
				return TypeAnnotationScanner.c(
						(Class) obj
				);
			}

			case 20: {
				return EnumConverter.e(
						(Method) obj
				);
			}

			case 21: {
				return EnumConverter.g(
						(Method) obj
				);
			}

			// Reached by every kind not listed above; obj must be a Method.
			default: {
				return ModifierUtil.isStatic(
					(Method) obj
				);
			}

		}
	}
	
}
