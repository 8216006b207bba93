/*
 * Binary operator class whose kind picks a merge: pairing annotation attributes into alias
 * wrappers, keeping the first of two values, joining string joiners or list maps, or combining
 * Guava collection builders. The Guava cases take each builder's combining step from the matching
 * public collector's combiner, so the result follows Guava's own rules for that builder type. Most
 * cases fill the first argument and return it.
 */
package cn.hutool.core.annotation;

import com.google.common.collect.ImmutableBiMap;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.ImmutableRangeSet;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableSetMultimap;
import com.google.common.collect.ImmutableSortedMap;
import com.google.common.collect.ImmutableSortedSet;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multiset;
import com.google.common.collect.Ordering;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.function.BinaryOperator;
import java.util.function.Function;
import java.util.stream.Collector;

/**
 * 所有使用了二元运算的merge的BinaryOperator的替代类
 */
public final class MergeOperator implements BinaryOperator {

	public final int kind;

	public MergeOperator(int kind) {
		this.kind = kind;
	}


	@SuppressWarnings({"unchecked", "rawtypes"})
	@Override
	public final Object apply(Object t1, Object t2) {
		switch (kind) {

			case 0: {
				// Passes the two attributes to the wrapper in the order received; kind 1 does the
				// same with the forced variant.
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
				// CollStreamUtil.group2Map keeps the first value
				return t1;
			}

			case 3: {
				// Opt.peeks' combiner, never run by a sequential reduce
				return null;
			}

			case 4: {
				// MapUtil.map keeps the first value
				return t1;
			}

			//<editor-fold desc="Guava">
			// The builders' combine methods are package-private; each case runs the combiner of the
			// public collector that holds it.

			case 5: {
				// The identity functions only satisfy the collector factory's signature; only its
				// combiner is run.
				ImmutableBiMap.Builder a = (ImmutableBiMap.Builder) t1;
				combine(ImmutableBiMap.toImmutableBiMap(Function.identity(), Function.identity()), a, (ImmutableBiMap.Builder) t2);
				return a;
			}

			case 6: {
				ImmutableRangeSet.Builder a = (ImmutableRangeSet.Builder) t1;
				ImmutableRangeSet.Builder b = (ImmutableRangeSet.Builder) t2;
				// Throws NullPointerException at once when the first builder is null.
				a.getClass();
				combine(ImmutableRangeSet.toImmutableRangeSet(), a, b);
				return a;
			}

			case 7: {
				ImmutableList.Builder a = (ImmutableList.Builder) t1;
				ImmutableList.Builder b = (ImmutableList.Builder) t2;
				a.getClass();
				combine(ImmutableList.toImmutableList(), a, b);
				return a;
			}

			case 8: {
				// Returns the combiner's result rather than t1, so the caller gets whichever
				// builder the combiner gives back.
				return combine(ImmutableSet.toImmutableSet(), (ImmutableSet.Builder) t1, (ImmutableSet.Builder) t2);
			}

			case 9: {
				// Adding one multiset to another adds each element with its count; for example,
				// {a×2} plus {a×1} gives {a×3}.
				Collection a = (Multiset) t1;
				a.addAll((Multiset) t2);
				return a;
			}

			case 10: {
				return combine(ImmutableMap.toImmutableMap(Function.identity(), Function.identity()),
						(ImmutableMap.Builder) t1, (ImmutableMap.Builder) t2);
			}

			case 11: {
				ImmutableSortedSet.Builder a = (ImmutableSortedSet.Builder) t1;
				// The natural ordering is used only to build the collector whose combiner is
				// reused.
				combine(ImmutableSortedSet.toImmutableSortedSet(Ordering.natural()), a, (ImmutableSortedSet.Builder) t2);
				return a;
			}

			case 12: {
				// Both multimap kinds are typed as the common builder, but the cast still requires
				// the list or set subtype.
				ImmutableMultimap.Builder a = (ImmutableListMultimap.Builder) t1;
				combine(ImmutableListMultimap.toImmutableListMultimap(Function.identity(), Function.identity()), a, (ImmutableListMultimap.Builder) t2);
				return a;
			}

			case 13: {
				ImmutableMultimap.Builder a = (ImmutableSetMultimap.Builder) t1;
				combine(ImmutableSetMultimap.toImmutableSetMultimap(Function.identity(), Function.identity()), a, (ImmutableSetMultimap.Builder) t2);
				return a;
			}

			case 14: {
				ImmutableSortedMap.Builder a = (ImmutableSortedMap.Builder) t1;
				ImmutableSortedMap.Builder b = (ImmutableSortedMap.Builder) t2;
				// Appends the second builder's entries after the first's, growing its key and value
				// arrays together when the combined count exceeds their capacity.
				combine(ImmutableSortedMap.toImmutableSortedMap(Ordering.natural(), Function.identity(), Function.identity()), a, b);
				return a;
			}

			case 15: {
				// putAll keeps t1's mappings and adds t2's.
				Multimap a = (Multimap) t1;
				a.putAll((Multimap) t2);
				return a;
			}
			//</editor-fold>

			case 16: {
				// StringJoiner.merge appends t2's content, without its prefix and suffix, using
				// t1's delimiter, and returns t1; for example, [a,b] merged with [c] gives
				// [a,b,c].
				return ((StringJoiner) t1).merge((StringJoiner) t2);
			}

			// Lists under the same key are appended with t1's elements first; for example, {k:[1]}
			// and {k:[2]} give {k:[1,2]}.
			case 17: {
				// CollectorUtil.reduceListMap's combiner
				((Map<Object, List>) t2).forEach((k, v) -> ((Map<Object, List>) t1).computeIfAbsent(k, i -> new ArrayList<>()).addAll(v));
				return t1;
			}

			// A null first value yields the second; for example, (null, 4) gives 4 and (2, 4)
			// gives 2.
			case 18: {
				// Hashids keeps the first index of a character
				return (Integer) t1 == null
						? (Integer) t2 : (Integer) t1;
			}

			default: {
				// EnumConverter keeps the first factory method of an argument type
				return (Method) t1;
			}
		}
	}

	/**
	 * Runs the collector's combiner on the two accumulators; raw types let one helper serve every
	 * builder type.
	 */
	private static Object combine(Collector collector, Object a, Object b) {
		return collector.combiner().apply(a, b);
	}
}
