/*
 * Array factory for stream toArray calls that returns an Annotation array of the requested length;
 * both kinds give the same result.
 */
package cn.hutool.core.annotation;

import java.lang.annotation.Annotation;

import java.util.function.IntFunction;

/**
 * 注释分析的数组工厂
 *
 * @see cn.hutool.core.annotation
 */

public final class IntArrayFactory implements IntFunction {

	public final int kind;

	public IntArrayFactory(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object apply(int len) {
		switch (kind) {

			case 0: {
				return new Annotation[len];
			}


			default: {
				return new Annotation[len];
			}
		}
	}
}
