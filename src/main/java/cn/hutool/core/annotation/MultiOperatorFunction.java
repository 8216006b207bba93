/*
 * Two-argument function class whose kind picks among refusing to reset an attribute, peeking into
 * an Opt, and adding two long values.
 */
package cn.hutool.core.annotation;

import cn.hutool.core.lang.Opt;

import java.util.function.BiFunction;
import java.util.function.Consumer;

/**
 * bifunction
 *
 * @see cn.hutool.core.annotation
 */
public final class MultiOperatorFunction implements BiFunction {

	public final int kind;

	public MultiOperatorFunction(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object apply(Object t1, Object t2) {
		switch (kind) {

			case 0:
				// the proxy's setAttribute handler
				throw new UnsupportedOperationException("proxied annotation can not reset attributes");

			case 1:
				return ((Opt)t1).peek(
						(Consumer)t2
				);

			default: {
				// Both arguments must be Long instances; a null on either side throws
				// NullPointerException.
				return (Long) t2 + (long)t1;
			}

		}
	}

}
