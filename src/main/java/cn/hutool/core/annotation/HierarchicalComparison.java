/*
 * Static bridges for comparing Hierarchical objects: one uses the interface's default comparator,
 * the other uses compareTo with the second argument cast to Hierarchical.
 */
package cn.hutool.core.annotation;

/**
 * {@link Hierarchical}比较
 *
 * @see Hierarchical
 */
public abstract class HierarchicalComparison {
	
	public static int compareHierarchical(Hierarchical h1, Hierarchical h2) {
		return Hierarchical.DEFAULT_HIERARCHICAL_COMPARATOR.compare(h1, h2);
	}

	public static int compareToHierarchical(Hierarchical hierarchical,Object hier2) {
		return hierarchical.compareTo((Hierarchical) hier2);
	}


}
