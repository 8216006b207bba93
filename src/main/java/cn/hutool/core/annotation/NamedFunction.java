/*
 * Function class that reads the value called name from each object, with the kind choosing the
 * lookup: a synthesized annotation attribute, a bean field, a map key or a field, or a bean
 * property.
 */
package cn.hutool.core.annotation;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.ReflectUtil;

import java.util.Map;
import java.util.function.Function;

/**
 * 注解相关的named function
 *
 * @see cn.hutool.core.annotation
 */
public final class NamedFunction implements Function {

	public final int kind;

	public final String name;

	public NamedFunction(String name, int kind) {
		this.kind = kind;
		this.name = name;
	}

	
	@Override
	public final Object apply(Object obj) {
		switch (kind) {

			case 0: {
				return ((SynthesizedAnnotation) obj).getAttributeValue(name);
			}

			case 1: {
				return BeanUtil.getFieldValue(obj, name);
			}

			case 2: {
				return BeanUtil.getFieldValue(obj, name);
			}

			case 3: {
				// Maps are read by key and anything else by field, so this kind never reads a
				// map's own fields.
				return obj instanceof Map ? ((Map) obj).get(name) : ReflectUtil.getFieldValue(obj, name);
			}

			default: {
				return BeanUtil.getProperty(obj, name);
			}

		}
	}


}
