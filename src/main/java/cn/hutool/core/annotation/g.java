package cn.hutool.core.annotation;

import cn.hutool.core.map.ForestMap;
import cn.hutool.core.map.LinkedForestMap;

import java.util.Map;
import java.util.function.BiConsumer;

/**
 * The two constructors differ only in argument order, and that order picks the branch: (map,
 * forest) sets a to 0 and (forest, map) sets a to 1.
 */
public final class g implements BiConsumer {
    public final int a;
    public final ForestMap b;
    public final Map c;

    public g(LinkedForestMap linkedForestMap, Map map) {
        this.a = 1;
        this.b = linkedForestMap;
        this.c = map;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // In both calls obj2 goes first and obj, which must be a String, goes third.
        switch (this.a) {
            case 0:
                AliasAnnotationPostProcessor.a((AnnotationAttribute) obj2, (LinkedForestMap) this.b, (String) obj, this.c);
                return;
            default:
                AliasAnnotationPostProcessor.b((AnnotationAttribute) obj2, (LinkedForestMap) this.b, (String) obj, this.c);
                return;
        }
    }

    public g(Map map, LinkedForestMap linkedForestMap) {
        this.a = 0;
        this.c = map;
        this.b = linkedForestMap;
    }
}
