package cn.hutool.core.annotation;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.copier.CopyOptions;
import cn.hutool.core.util.ReflectUtil;

import java.lang.reflect.Method;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class d_2 implements Function {
    public final int c;
    public final Object g;
    public final Object e;

    /**
     * This constructor always selects case 2. g is the class and e the CopyOptions, both used to
     * copy each source bean.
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
                // the proxy of the synthesized annotation of type g, or null
                AbstractAnnotationSynthesizer synthesizer = (AbstractAnnotationSynthesizer) this.e;
                SynthesizedAnnotation annotation = (SynthesizedAnnotation) synthesizer.synthesizedAnnotationMap.get(this.g);
                return null == annotation ? null : synthesizer.synthesize((Class) this.g, annotation);
            case 1:
                return ((BiFunction) obj).apply((Method) this.e, (Object[]) this.g);
            case 2:
                // BeanUtil.copyToList's step for one source bean
                Object target = ReflectUtil.newInstanceIfPossible((Class) this.g);
                BeanUtil.copyProperties(obj, target, (CopyOptions) this.e);
                return target;
            default:
                // ReferenceConcurrentMap.computeIfAbsent maps the key, not its reference
                return ((Function) this.e).apply(this.g);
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
