package cn.hutool.core.annotation;

import cn.hutool.core.codec.Hashids;
import cn.hutool.core.collection.CollStreamUtil;
import cn.hutool.core.convert.impl.EnumConverter;
import cn.hutool.core.lang.Opt;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.stream.CollectorUtil;

import com.google.common.collect.a5_2;
import com.google.common.collect.b3_2;
import com.google.common.collect.k4_2;
import com.google.common.collect.m2_2;
import com.google.common.collect.m8;
import com.google.common.collect.n7_2;
import com.google.common.collect.o4_2;
import com.google.common.collect.p2_2;
import com.google.common.collect.r4_2;
import com.google.common.collect.s2_2;
import com.google.common.collect.s3;
import com.google.common.collect.t0_2;
import com.google.common.collect.x2_2;
import com.google.common.collect.x4_2;
import com.google.common.collect.x7;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.StringJoiner;
import java.util.function.BinaryOperator;

/**
 * 所有使用了二元运算的merge的BinaryOperator的替代类
 */
public final class MergeOperator implements BinaryOperator {

	/**
	 * Chooses the merge done by apply; any value outside 0 to 18 falls to the last branch.
	 */
	public final int kind;

	public MergeOperator(int kind) {
		this.kind = kind;
	}


	@SuppressWarnings({"unchecked", "rawtypes"})
	@Override
	public final Object apply(Object t1, Object t2) {
		// Several branches fold the second argument into the first and return the first, so t1 is
		// modified in place; others return whatever the called method returns.
		switch (kind) {

			case 0: {
				return new AliasedAnnotationAttribute(
						(AnnotationAttribute) t1, (AnnotationAttribute) t2
				);
			}

			case 1: {
				return new ForceAliasedAnnotationAttribute(
						(AnnotationAttribute) t1, (AnnotationAttribute) t2
				);
			}

			case 2: {
				return CollStreamUtil.d(t1, t2);
			}

			case 3: {
				return Opt.a(
						(Opt) t1, (Opt) t2
				);
			}

			case 4: {
				return MapUtil.g(t1, t2);
			}

			//<editor-fold desc="Guava">

			case 5: {
				m2_2 a = (m2_2) t1;
				a.i((m2_2) t2);
				return a;
			}

			case 6: {
				k4_2 a = (k4_2) t1;
				k4_2 b = (k4_2) t2;
				// Throws NullPointerException when the first argument is null, before any element
				// is moved.
				a.getClass();
				ArrayList<m8> items = (ArrayList<m8>) b.a;
				Iterator iterator = items.iterator();
				while (iterator.hasNext()) {
					m8 item = (m8) iterator.next();
					a.a(item);
				}

				return a;
			}

			case 7: {
				p2_2 a = (s2_2) t1;
				p2_2 b = (s2_2) t2;
				a.getClass();
				Object[] elements = b.a;
				a.X(b.b, elements);
				return a;
			}

			case 8: {
				return ((o4_2) t1).f0((o4_2) t2);
			}

			case 9: {
				Collection a = (x7) t1;
				a.addAll((x7) t2);
				return a;
			}

			case 10: {
				return ((b3_2) t1).c((b3_2) t2);
			}

			case 11: {
				a5_2 a = (a5_2) t1;
				a.k0((a5_2) t2);
				return a;
			}

			case 12: {
				s3 a = (x2_2) t1;
				a.a((x2_2) t2);
				return a;
			}

			case 13: {
				s3 a = (r4_2) t1;
				a.a((r4_2) t2);
				return a;
			}

			case 14: {
				x4_2 a = (x4_2) t1;
				x4_2 b = (x4_2) t2;
				// Both arrays grow together only when the combined count exceeds capacity. For
				// example, 3 held plus 4 incoming against a length of 5 needs 7 slots, so both are
				// resized before copying.
				if (a.b + b.b > a.d.length) {
					int p = t0_2.p(a.d.length,
							a.b + b.b);
					a.d = Arrays.copyOf(a.d, p);
					a.e = Arrays.copyOf(a.e, p);
				}
				// Appends the second buffer's used entries after the first's, keeping the two
				// arrays aligned by index.
				System.arraycopy(b.d, 0,
						a.d, a.b, b.b);
				System.arraycopy(b.e, 0,
						a.e, a.b, b.b);
				// Updated only after both copies, because they use the old count as their
				// destination offset.
				a.b += b.b;
				
				return a;
			}

			case 15: {
				n7_2 a = (n7_2) t1;
				a.putAll((n7_2) t2);
				return a;
			}
			//</editor-fold>

			case 16: {
				// StringJoiner.merge appends the other joiner's content without its prefix and
				// suffix and returns the first joiner.
				return ((StringJoiner) t1).merge((StringJoiner) t2);
			}

			case 17: {
				return CollectorUtil
						.f((Map) t1, (Map) t2);
			}

			case 18: {
				return Hashids
						.b((Integer) t1, (Integer) t2);
			}

			default: {
				return EnumConverter
						.b((Method) t1, (Method) t2);
			}
		}
	}
}
