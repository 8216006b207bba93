package cn.hutool.core.annotation;

import cn.hutool.core.annotation.scanner.GenericAnnotationScanner;
import cn.hutool.core.convert.ConverterRegistry;
import cn.hutool.core.convert.impl.MapConverter;
import cn.hutool.core.stream.CollectorUtil;

import java.lang.annotation.Annotation;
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
        // Anything but 0 to 3 goes to MapConverter, which needs b, c and d to be a MapConverter, a
        // ConverterRegistry and a Map.
        switch (this.a) {
            case 0:
                AbstractLinkAnnotationPostProcessor.b((AbstractLinkAnnotationPostProcessor) this.b, (AnnotationSynthesizer) this.c, (SynthesizedAnnotation) this.d, (String) obj, (AnnotationAttribute) obj2);
                return;
            case 1:
                Map map = (Map) this.c;
                // c is read as a Map but passed on as a LinkedHashMap, so it must be one.
                GenericSynthesizedAggregateAnnotation.e((GenericSynthesizedAggregateAnnotation) this.b, (LinkedHashMap) map, (Annotation) this.d, (Integer) obj, (Annotation) obj2);
                return;
            case 2:
                CollectorUtil.l((Function) this.b, (Supplier) this.c, (BiConsumer) this.d, (Map) obj, obj2);
                return;
            case 3:
                GenericAnnotationScanner.a((GenericAnnotationScanner) this.b, (BiConsumer) this.c, (Predicate) this.d, (Integer) obj, (List) obj2);
                return;
            default:
                MapConverter.a((MapConverter) this.b, (ConverterRegistry) this.c, (Map) this.d, obj, obj2);
                return;
        }
    }
}
