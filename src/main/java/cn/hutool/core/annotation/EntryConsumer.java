/*
 * Map-entry consumer whose kind picks where each key and value go: onto a synthesized annotation,
 * into one bean-copy step, a source compiler, one of several maps, a tree, a URL query or a string
 * joiner. Kinds 1 to 3 redo one entry of a copier's loop by reading the copier and its CopyOptions
 * through reflection with field and call, so the copier must already hold its source, target,
 * target type and options. Kinds 4 to 14 pass the pair to the target's own put or add. The default
 * reverses roles: the key is the joiner and the target is the function.
 */
package cn.hutool.core.annotation;

import cn.hutool.core.bean.PropDesc;
import cn.hutool.core.bean.copier.BeanToMapCopier;
import cn.hutool.core.bean.copier.CopyOptions;
import cn.hutool.core.bean.copier.MapToMapCopier;
import cn.hutool.core.bean.copier.ValueProvider;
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
import cn.hutool.core.util.ReflectUtil;
import cn.hutool.core.util.TypeUtil;

import java.lang.ref.Reference;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Map;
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
	 * Set at construction; any value other than 0 to 14 runs the joiner case.
	 */
	public final int kind;

	public final Object target;

	public EntryConsumer(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}


	@SuppressWarnings("unchecked")
	@Override
	public final void accept(Object key, Object value) {
		switch (kind) {

			case 0: {
				((SynthesizedAnnotation) target).setAttribute(
						(String)key, (AnnotationAttribute)value
				);
				return;
			}

			// Cases 1 to 3 are the copiers' per-entry steps (hutool 5.8.22's copy() lambdas) for this
			// one key and value; the copiers' state and their options' steps are protected, so they
			// are read through ReflectUtil.
			case 1: {
				final BeanToMapCopier copier = (BeanToMapCopier) target;
				final CopyOptions options = field(copier, "copyOptions");
				final PropDesc desc = (PropDesc) value;
				// A null key, or a property that cannot be read under the options' transient rule,
				// gives a null name, and that ends the step; otherwise the options may rename the
				// key.
				final String name = null == key || false == desc.isReadable(field(options, "transientSupport")) ? null : call(options, "editFieldName", key);
				if (null == name || false == (boolean) call(options, "testKeyFilter", name)) {
					return;
				}
				// The property is read from the source bean only after the key filter has passed.
				Object sValue = desc.getValue(field(copier, "source"));
				if (false == (boolean) call(options, "testPropertyFilter", desc.getField(), sValue)) {
					return;
				}
				// Index 1 of the target map type's arguments is its value type, which is used to
				// convert the value before editing; if the target type yields no type arguments,
				// the value is put without conversion or editing.
				final Type[] typeArguments = TypeUtil.getTypeArguments(field(copier, "targetType"));
				if (null != typeArguments) {
					sValue = call(options, "editFieldValue", name, call(options, "convertField", typeArguments[1], sValue));
				}
				// A null value is written only when the options do not ignore nulls.
				if (null != sValue || false == (boolean) field(options, "ignoreNullValue")) {
					((Map) field(copier, "target")).put(name, sValue);
				}
				return;
			}

			case 2: {
				// Copies this one entry by running a new map-to-map copier over a one-entry map
				// with the running copier's target, type and options.
				new MapToMapCopier(
						Collections.singletonMap(key, value), field(target, "target"), field(target, "targetType"), field(target, "copyOptions")
						).copy();
				return;
			}

			case 3: {
				final ValueProviderToBeanCopier<?> copier = (ValueProviderToBeanCopier<?>) target;
				final CopyOptions options = field(copier, "copyOptions");
				final ValueProvider<String> source = field(copier, "source");
				final PropDesc desc = (PropDesc) value;
				final String name = null == key ? null : call(options, "editFieldName", key);
				// Skips the property when the renamed key is missing from the value provider, is
				// rejected by the key filter, has no descriptor, or is not writable under the
				// transient rule.
				if (null == name || false == source.containsKey(name) || false == (boolean) call(options, "testKeyFilter", name)
						|| null == desc || false == desc.isWritable(field(options, "transientSupport"))) {
					return;
				}
				// Asks the provider for the value as the field type resolved against the target
				// type, so a generic field gets its actual type argument.
				final Object sValue = source.value(name, TypeUtil.getActualType(field(copier, "targetType"), desc.getFieldType()));
				if (false == (boolean) call(options, "testPropertyFilter", desc.getField(), sValue)) {
					return;
				}
				// The edited value is written with the options' ignore-null, ignore-error and
				// override flags passed through unchanged.
				desc.setValue(field(copier, "target"), call(options, "editFieldValue", name, sValue),
						field(options, "ignoreNullValue"), field(options, "ignoreError"), field(options, "override"));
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

			// The key is ignored, and the stored target becomes the entry's new value.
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

			// Applies the target function to the value and appends the result to the joiner passed
			// as the key; a result that is not a CharSequence throws ClassCastException.
			default: {
				((StringJoiner)key).add(
					(CharSequence) ((Function)target).apply(value)
				);
				return;
			}


		}
	}

	/** The protected or private field {@code name} of a copier or its options. */
	@SuppressWarnings("unchecked")
	private static <T> T field(Object owner, String name) {
		// Unchecked cast to whatever type the caller assigns, so a field of the wrong type fails
		// at the assignment.
		return (T) ReflectUtil.getFieldValue(owner, name);
	}

	/** The copy options' protected step {@code name} (a test or an edit of one entry). */
	private static <T> T call(Object options, String name, Object... args) {
		// Looks the method up by name only, without regard to argument types.
		return ReflectUtil.invoke(options, ReflectUtil.getMethodByName(options.getClass(), name), args);
	}
}
