package cn.hutool.core.annotation;

import cn.hutool.core.annotation.scanner.AnnotationScanner;
import cn.hutool.core.annotation.scanner.GenericAnnotationScanner;
import cn.hutool.core.lang.Opt;
import cn.hutool.core.util.ReflectUtil;

import java.lang.annotation.Annotation;
import java.util.function.BiConsumer;
import java.util.function.BinaryOperator;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * 扫描器的consumer
 *
 * @param <T> 第一个用户参数的类型
 * @param <U> 第二个用户参数的类型
 * @param <V> 第三个用户参数的类型
 * @param <X> 被消费的目标类型
 */
public final class ScannerConsumer<T, U, V, X> implements Consumer<X> {

	/**
	 * Only 0 selects the first branch; every other value takes the default branch.
	 */
	public final int kind;

	public final T t;
	
	public final U u;

	public final V v;
	
	/**
	 * Untyped fourth argument whose expected type depends on kind: a BinaryOperator for 0, a
	 * Predicate otherwise.
	 */
	public final Object w;

	public ScannerConsumer(
		T t, U u, V v, Object w, int kind
	) {
		this.kind = kind;
		this.t = t;
		this.u = u;
		this.v = v;
		this.w = w;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public final void accept(Object obj) {
		// Casts are checked only when a value is consumed, so a wrong field type fails here rather
		// than in the constructor.
		switch (kind) {
			/** AliasLinkAnnotationPostProcessor#processAttribute, for one linked attribute */
			case 0: {
				// wraps the target attribute in the synthesized annotation that declares it
				AnnotationAttribute target = (AnnotationAttribute) obj;
				Opt.ofNullable(target.getAnnotationType())
					.map(((AnnotationSynthesizer) u)::getSynthesizedAnnotation)
					.ifPresent(new MultiTargetConsumer<>(
					(BinaryOperator<AnnotationAttribute>) w, target, (AnnotationAttribute) v)
				);
				break;
			}
			/** GenericAnnotationScanner#scanElements, for one annotation found at index v */
			default: {
				// the annotation, then its meta-annotations through the scanner's private meta scanner
				((BiConsumer) u).accept((Integer) v, obj);
				((AnnotationScanner) ReflectUtil.getFieldValue((GenericAnnotationScanner) t, "metaScanner")).scan(
					(BiConsumer) u,
					((Annotation) obj).annotationType(),
					(Predicate<Annotation>) w
				);
				return;
			}
		}
	}

}
