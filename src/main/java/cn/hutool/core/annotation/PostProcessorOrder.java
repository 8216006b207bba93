/*
 * Static helpers for ordering synthesized-annotation post-processors: one compares by the key that
 * UnboundFunction kind 0 extracts, one defers to compareTo with the other object cast, and one
 * gives a fixed order.
 */
package cn.hutool.core.annotation;

import cn.hutool.core.comparator.CompareUtil;

import java.util.Comparator;

/**
 * 后置处理器的排序
 *
 * @see cn.hutool.core.annotation
 */
public abstract class PostProcessorOrder {

	public static int compareProcessors(SynthesizedAnnotationPostProcessor o1, SynthesizedAnnotationPostProcessor o2) {
		return CompareUtil.compare(o1, o2, Comparator.comparing(new UnboundFunction(0)));
	}

	public static int compareWithProcessor(SynthesizedAnnotationPostProcessor processor, Object other) {
		return processor.compareTo((SynthesizedAnnotationPostProcessor) other);
	}

	public static int getOrder(SynthesizedAnnotationPostProcessor postProcessor) {
		// Returns Integer.MAX_VALUE for every processor, whatever its type.
		return 2147483647;
	}
}
