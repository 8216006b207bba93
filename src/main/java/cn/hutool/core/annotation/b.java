package cn.hutool.core.annotation;

import cn.hutool.core.annotation.scanner.ElementAnnotationScanner;
import cn.hutool.core.builder.GenericBuilder;
import cn.hutool.core.codec.Hashids;
import cn.hutool.core.convert.Converter;
import cn.hutool.core.convert.ConverterRegistry;
import cn.hutool.core.lang.Dict;
import cn.hutool.core.lang.func.Func0;
import cn.hutool.core.lang.tree.Tree;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.net.url.UrlBuilder;

import java.lang.annotation.Annotation;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.jsoup.parser.Tag;

/**
 * A Consumer that runs one of eleven actions, chosen by c. Each action takes the captured e as its
 * first argument.
 */
public final class b implements Consumer {
    public final int c;
    public final Object e;

    public b(Object o, int i) {
        c = i;
        e = o;
    }

    @Override
    public final void accept(Object obj) {
        // Any c above 9, or negative, lands in the default Hashids branch, which needs e to be a
        // StringBuilder.
        switch (this.c) {
            case 0:
                AbstractAnnotationSynthesizer.c((AbstractAnnotationSynthesizer) this.e, (SynthesizedAnnotationPostProcessor) obj);
                return;
            case 1:
                GenericBuilder.b(this.e, (Consumer) obj);
                return;
            case 2:
                ConverterRegistry.a((ConverterRegistry) this.e, (Converter) obj);
                return;
            case 3:
                Dict.a((Dict) this.e, (Func0) obj);
                return;
            case 4:
                Map map = (Map) this.e;
                // e is read as a Map but must be a LinkedHashMap at run time, or the cast fails.
                MapUtil.e((LinkedHashMap) map, (Map.Entry) obj);
                return;
            // Adds obj to the captured collection. Whether duplicates or nulls are kept depends on
            // that collection.
            case 5:
                ((Collection) this.e).add(obj);
                return;
            case 6:
                Tree.a((Consumer) this.e, (Tree) obj);
                return;
            // obj must be a String. Each accepted value becomes one more path segment, in order.
            case 7:
                ((UrlBuilder) this.e).addPathSegment((String) obj);
                return;
            case 8:
                Tag.d((Map.Entry) this.e, (Tag) obj);
                return;
            case 9:
                ElementAnnotationScanner.c((BiConsumer) this.e, (Annotation) obj);
                return;
            default:
                Hashids.d((StringBuilder) this.e, (String) obj);
                return;
        }
    }
}
