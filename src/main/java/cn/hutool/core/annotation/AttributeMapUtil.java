/*
 * Copies every entry of a name-to-attribute map onto a synthesized annotation through
 * EntryConsumer kind 0; a null or empty map does nothing.
 */
package cn.hutool.core.annotation;

import cn.hutool.core.collection.CollUtil;

import java.util.Map;

/**
 * 注解相关的跨类型映射
 *
 * @see cn.hutool.core.annotation
 */
public abstract class AttributeMapUtil {

	public static void setAttributes(SynthesizedAnnotation annotation, Map attributes) {
		if(CollUtil.isNotEmpty(attributes)) {
			attributes.forEach(new EntryConsumer(annotation, 0));
		}
	}

}
