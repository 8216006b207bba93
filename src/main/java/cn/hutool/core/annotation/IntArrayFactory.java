package cn.hutool.core.annotation;

import cn.hutool.core.annotation.scanner.MethodAnnotationScanner;

import java.util.function.IntFunction;

/**
 * 注释分析的数组工厂
 *
 * @see cn.hutool.core.annotation
 */

public final class IntArrayFactory implements IntFunction {

	/**
	 * 0 selects the first factory and any other value the second; the length is passed through
	 * unchecked.
	 */
	public final int kind;

	public IntArrayFactory(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object apply(int len) {
		switch (kind) {

			case 0: {
				return GenericSynthesizedAggregateAnnotation.d(len);
			}


			default: {
				return MethodAnnotationScanner.e(len);
			}
		}
	}
}
