package cn.hutool.core.annotation;

import cn.hutool.core.annotation.scanner.GenericAnnotationScanner;
import cn.hutool.core.convert.impl.MapConverter;
import cn.hutool.core.lang.Opt;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * A BiConsumer carrying three captured values. first, second and third are passed ahead of the two accepted
 * arguments.
 */
public final class ThreeValueBiConsumer implements BiConsumer {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The branch selector is the second argument, between first and second.
     */
    public ThreeValueBiConsumer(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // Anything but 0 to 3 goes to MapConverter, which needs first to be a MapConverter and third a Map.
        // (second, hutool's global ConverterRegistry, is the one the converter uses itself.)
        switch (this.kind) {
            case 0:
                // AbstractLinkAnnotationPostProcessor.process for one attribute carrying @Link
                AbstractLinkAnnotationPostProcessor processor = (AbstractLinkAnnotationPostProcessor) this.first;
                SynthesizedAnnotation annotation = (SynthesizedAnnotation) this.third;
                Link link = processor.getLinkAnnotation((AnnotationAttribute) obj2, processor.processTypes());
                SynthesizedAnnotation linked = null == link ? null : processor.getLinkedAnnotation(link, (AnnotationSynthesizer) this.second, annotation.annotationType());
                if (null != linked) {
                    processor.processLinkedAttribute((AnnotationSynthesizer) this.second, link, annotation, annotation.getAttributes().get(obj),
                            linked, linked.getAttributes().get(link.attribute()));
                }
                return;
            case 1:
                // the aggregate's scan step: a meta-annotation one level below obj, kept or chosen
                // against an earlier one of its type by the aggregate's selector
                Map map = (Map) this.second;
                // second is read as a Map but used as a LinkedHashMap, so it must be one.
                Annotation meta = (Annotation) obj2;
                SynthesizedAnnotation old = (SynthesizedAnnotation) map.get(meta.annotationType());
                SynthesizedAnnotation found = new GenericSynthesizedAggregateAnnotation.MetaAnnotation((Annotation) this.third, meta, (Integer) obj + 1, map.size());
                ((LinkedHashMap) map).put(meta.annotationType(), null == old ? found
                        : ((GenericSynthesizedAggregateAnnotation) this.first).getAnnotationSelector().choose(old, found));
                return;
            case 2:
                // CollectorUtil.groupingBy's accumulator: first classifies, second makes a container, third adds to it
                ((BiConsumer) this.third).accept(((Map) obj).computeIfAbsent(Opt.ofNullable(obj2).map((Function) this.first).orElse(null),
                        k -> ((Supplier) this.second).get()), obj2);
                return;
            case 3:
                ((List) obj2).forEach(new ScannerConsumer<>((GenericAnnotationScanner) this.first, (BiConsumer) this.second, (Integer) obj, (Predicate) this.third, 1));
                return;
            default:
                // one entry converted to the converter's key and value types and put into third
                ((Map) this.third).putAll(((MapConverter) this.first).convert(Collections.singletonMap(obj, obj2), null));
                return;
        }
    }
}
