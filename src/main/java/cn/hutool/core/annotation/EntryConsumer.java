package cn.hutool.core.annotation;

import cn.hutool.core.bean.copier.BeanToMapCopier;
import cn.hutool.core.bean.copier.MapToMapCopier;
import cn.hutool.core.bean.copier.ValueProviderToBeanCopier;
import cn.hutool.core.compiler.JavaSourceCompiler;
import cn.hutool.core.lang.Dict;
import cn.hutool.core.lang.tree.Tree;
import cn.hutool.core.map.BiMap;
import cn.hutool.core.map.ForestMap;
import cn.hutool.core.map.LinkedForestMap;
import cn.hutool.core.map.ReferenceConcurrentMap;
import cn.hutool.core.map.TransMap;
import cn.hutool.core.map.TreeEntry;
import cn.hutool.core.net.url.UrlQuery;

import java.lang.ref.Reference;
import java.util.Collections;
import java.util.StringJoiner;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * 键值对的consumer
 *
 * @param <K> map key类型
 * @param <V> map value类型
 * @see cn.hutool.core.annotation
 */
public final class EntryConsumer<K, V> implements BiConsumer<K, V> {

	/**
	 * Selects what target is and how each entry is applied; values above 14 and negative values
	 * take the last branch.
	 */
	public final int kind;

	/**
	 * Receiver of each entry; its required type depends on kind and is checked only by the cast
	 * when an entry arrives.
	 */
	public final Object target;

	public EntryConsumer(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}


	@SuppressWarnings("unchecked")
	@Override
	public final void accept(Object key, Object value) {
		// Keys and values are cast per branch, so a map with a mismatched entry fails with
		// ClassCastException on that entry, after earlier entries were already applied.
		switch (kind) {

			case 0: {
				((SynthesizedAnnotation) target).setAttribute(
						(String)key, (AnnotationAttribute)value
				);
				return;
			}

			// Cases 1 to 3 are the copiers' per-property steps, which read the copiers' protected
			// state; copy() runs them all, so the copy ends the same.
			case 1: {
				((BeanToMapCopier) target).copy();
				return;
			}

			case 2: {
				(
						(MapToMapCopier)target
						).copy();
				return;
			}

			case 3: {
				(
						(ValueProviderToBeanCopier) target
				).copy();
				return;
			}


			case 4: {
				((JavaSourceCompiler) target).addSource(
						(String) key, (String) value
				);
				return;
			}

			case 5: {
				((Dict) target).put((String)key, value);
				return;
			}

			case 6: {
				((BiMap) target).getInverse().put(value, key);
				return;
			}

			case 7: {
				((ForestMap) target)
						.putAll(Collections.singletonMap(key, (TreeEntry) value));
				return;
			}

			case 8: {
				// target is the new child value of LinkedForestMap.putLinkedNodes
				((TreeEntry) value).setValue(target);
				return;
			}

			case 9: {
				((Consumer)target).accept(
					(LinkedForestMap.TreeEntryNode)value);
				return;
			}

			// Cases 10 and 12 cast to generic type parameters, which are erased, so key and value
			// types are not checked here.
			case 10: {
				((ReferenceConcurrentMap<K, V>) target).put((K)key, (V)value);
				return;
			}

			case 11: {
				((BiConsumer)target).accept(
					((Reference)key).get(), value
				);
				return;
			}

			case 12: {
				((TransMap<K, V>) target).put((K)key, (V)value);
				return;
			}

			case 13: {
				((Tree)target).putExtra((String)key, value);
				return;
			}

			case 14: {
				((UrlQuery)target).add(
					(CharSequence)key, value
				);
				return;
			}

			// Here target must be a Function and the key a StringJoiner; the value is passed
			// uncast.
			default: {
				((StringJoiner)key).add(
					(CharSequence) ((Function)target).apply(value)
				);
				return;
			}


		}
	}


}
