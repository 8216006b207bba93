package cn.hutool.core.annotation;

import cn.hutool.core.convert.Converter;
import cn.hutool.core.convert.ConverterRegistry;
import cn.hutool.core.lang.Dict;
import cn.hutool.core.lang.func.Func0;
import cn.hutool.core.lang.tree.Tree;
import cn.hutool.core.net.url.UrlBuilder;
import cn.hutool.core.util.ClassUtil;
import cn.hutool.core.util.ReflectUtil;
import cn.hutool.core.util.TypeUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.jsoup.parser.Tag;

/**
 * A Consumer that runs one of eleven actions, chosen by kind. Each action takes the captured target as its
 * first argument.
 */
public final class TargetConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public TargetConsumer(Object captured, int selector) {
        kind = selector;
        target = captured;
    }

    @Override
    public final void accept(Object obj) {
        // Any kind above 9, or negative, lands in the default Hashids branch, which needs target to be a
        // StringBuilder.
        switch (this.kind) {
            case 0:
                // the synthesizer's constructor runs each post-processor over every synthesized annotation
                ((AbstractAnnotationSynthesizer) this.target).synthesizedAnnotationMap.values().forEach(new TwoValueConsumer(this.target, (SynthesizedAnnotationPostProcessor) obj, 0));
                return;
            case 1:
                ((Consumer) obj).accept(this.target);
                return;
            case 2:
                // registers an SPI converter under its type argument, skipping one that fails
                try {
                    Type type = TypeUtil.getTypeArgument(ClassUtil.getClass(obj));
                    if (null != type) {
                        ((ConverterRegistry) this.target).putCustom(type, (Converter) obj);
                    }
                } catch (Exception ignored) {
                    // skipped as ConverterRegistry does
                }
                return;
            case 3:
                ((Dict) this.target).setFields((Func0) obj);
                return;
            case 4:
                // target is used as a map and must be a LinkedHashMap at run time, or the cast fails.
                ((LinkedHashMap) this.target).put(((Map.Entry) obj).getKey(), ((Map.Entry) obj).getValue());
                return;
            // Adds obj to the captured collection. Whether duplicates or nulls are kept depends on
            // that collection.
            case 5:
                ((Collection) this.target).add(obj);
                return;
            case 6:
                ((Tree) obj).walk((Consumer) this.target);
                return;
            // obj must be a String. Each accepted value becomes one more path segment, in order.
            case 7:
                ((UrlBuilder) this.target).addPathSegment((String) obj);
                return;
            case 8:
                // Tag's static setup sets the namespace of each tag of a namespace; the field has no setter
                ReflectUtil.setFieldValue((Tag) obj, "namespace", ((Map.Entry) this.target).getKey());
                return;
            case 9:
                ((BiConsumer) this.target).accept(0, (Annotation) obj);
                return;
            default:
                ((StringBuilder) this.target).append((String) obj, 1, ((String) obj).length());
                return;
        }
    }
}
