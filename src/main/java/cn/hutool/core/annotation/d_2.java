package cn.hutool.core.annotation;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.copier.CopyOptions;
import cn.hutool.core.map.ReferenceConcurrentMap;

import java.lang.ref.Reference;
import java.lang.reflect.Method;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class d_2 implements Function {
    public final int c;
    public final Object g;
    public final Object e;

    /**
     * This constructor always selects case 2. g is the class and e the CopyOptions, both handed to
     * BeanUtil.g.
     */
    public d_2(Class g, CopyOptions e) {
        this.c = 2;
        this.g = g;
        this.e = e;
    }

    @Override
    public final Object apply(Object obj) {
        // Any c other than 0, 1 or 2 uses the ReferenceConcurrentMap branch.
        switch (this.c) {
            case 0:
                return AbstractAnnotationSynthesizer.a((AbstractAnnotationSynthesizer) this.e, (Class) this.g, (Class) obj);
            case 1:
                return SynthesizedAnnotationProxy.f((Method) this.e, (Object[]) this.g, (BiFunction) obj);
            case 2:
                return BeanUtil.g((Class) this.g, (CopyOptions) this.e, obj);
            default:
                return ReferenceConcurrentMap.b((Function) this.e, this.g, (Reference) obj);
        }
    }

    /**
     * Mind the argument order: o goes to e and o1 goes to g.
     */
    public d_2(Object o, Object o1, int i) {
        this.c = i;
        this.e = o;
        this.g = o1;
    }
}
