package cn.hutool.core.annotation;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.copier.CopyOptions;
import cn.hutool.core.util.ReflectUtil;

import java.lang.reflect.Method;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class TwoValueFunction implements Function {
    public final int kind;
    public final Object second;
    public final Object first;

    /**
     * This constructor always selects case 2. second is the class and first the CopyOptions, both used to
     * copy each source bean.
     */
    public TwoValueFunction(Class type, CopyOptions options) {
        this.kind = 2;
        this.second = type;
        this.first = options;
    }

    @Override
    public final Object apply(Object obj) {
        // Any kind other than 0, 1 or 2 uses the ReferenceConcurrentMap branch.
        switch (this.kind) {
            case 0:
                // the proxy of the synthesized annotation of type second, or null
                AbstractAnnotationSynthesizer synthesizer = (AbstractAnnotationSynthesizer) this.first;
                SynthesizedAnnotation annotation = (SynthesizedAnnotation) synthesizer.synthesizedAnnotationMap.get(this.second);
                return null == annotation ? null : synthesizer.synthesize((Class) this.second, annotation);
            case 1:
                return ((BiFunction) obj).apply((Method) this.first, (Object[]) this.second);
            case 2:
                // BeanUtil.copyToList's step for one source bean
                Object target = ReflectUtil.newInstanceIfPossible((Class) this.second);
                BeanUtil.copyProperties(obj, target, (CopyOptions) this.first);
                return target;
            default:
                // ReferenceConcurrentMap.computeIfAbsent maps the key, not its reference
                return ((Function) this.first).apply(this.second);
        }
    }

    /**
     * Mind the argument order: it is not the order of the fields.
     */
    public TwoValueFunction(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
