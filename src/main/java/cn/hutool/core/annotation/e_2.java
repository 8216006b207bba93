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
 * A BiConsumer carrying three captured values. b, c and d are passed ahead of the two accepted
 * arguments.
 */
public final class e_2 implements BiConsumer {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    /**
     * The branch selector is the second argument. o becomes b, i becomes a, o1 becomes c and o2
     * becomes d.
     */
    public e_2(Object o, int i, Object o1, Object o2) {
        this.a = i;
        this.b = o;
        this.c = o1;
        this.d = o2;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // Anything but 0 to 3 goes to MapConverter, which needs b to be a MapConverter and d a Map.
        // (c, hutool's global ConverterRegistry, is the one the converter uses itself.)
        switch (this.a) {
            case 0:
                // AbstractLinkAnnotationPostProcessor.process for one attribute carrying @Link
                AbstractLinkAnnotationPostProcessor processor = (AbstractLinkAnnotationPostProcessor) this.b;
                SynthesizedAnnotation annotation = (SynthesizedAnnotation) this.d;
                Link link = processor.getLinkAnnotation((AnnotationAttribute) obj2, processor.processTypes());
                SynthesizedAnnotation linked = null == link ? null : processor.getLinkedAnnotation(link, (AnnotationSynthesizer) this.c, annotation.annotationType());
                if (null != linked) {
                    processor.processLinkedAttribute((AnnotationSynthesizer) this.c, link, annotation, annotation.getAttributes().get(obj),
                            linked, linked.getAttributes().get(link.attribute()));
                }
                return;
            case 1:
                // the aggregate's scan step: a meta-annotation one level below obj, kept or chosen
                // against an earlier one of its type by the aggregate's selector
                Map map = (Map) this.c;
                // c is read as a Map but used as a LinkedHashMap, so it must be one.
                Annotation meta = (Annotation) obj2;
                SynthesizedAnnotation old = (SynthesizedAnnotation) map.get(meta.annotationType());
                SynthesizedAnnotation found = new GenericSynthesizedAggregateAnnotation.MetaAnnotation((Annotation) this.d, meta, (Integer) obj + 1, map.size());
                ((LinkedHashMap) map).put(meta.annotationType(), null == old ? found
                        : ((GenericSynthesizedAggregateAnnotation) this.b).getAnnotationSelector().choose(old, found));
                return;
            case 2:
                // CollectorUtil.groupingBy's accumulator: b classifies, c makes a container, d adds to it
                ((BiConsumer) this.d).accept(((Map) obj).computeIfAbsent(Opt.ofNullable(obj2).map((Function) this.b).orElse(null),
                        k -> ((Supplier) this.c).get()), obj2);
                return;
            case 3:
                ((List) obj2).forEach(new ScannerConsumer<>((GenericAnnotationScanner) this.b, (BiConsumer) this.c, (Integer) obj, (Predicate) this.d, 1));
                return;
            default:
                // one entry converted to the converter's key and value types and put into d
                ((Map) this.d).putAll(((MapConverter) this.b).convert(Collections.singletonMap(obj, obj2), null));
                return;
        }
    }
}
