package cn.hutool.core.annotation;

import cn.hutool.core.io.FileMagicNumber;
import cn.hutool.core.map.LinkedForestMap;
import cn.hutool.core.util.ArrayUtil;

import java.util.function.Predicate;

/**
 * A Predicate selected by a, with b as the fixed first argument.
 */
public final class f implements Predicate {
    public final int a;
    public final Object b;

    public f(Object o, int i) {
        this.a = i;
        this.b = o;
    }

    @Override
    public final boolean test(Object obj) {
        // An a of 2, or any other value, uses the LinkedForestMap branch, where b can be any
        // object.
        switch (this.a) {
            case 0:
                return ArrayUtil.contains((RelationType[]) this.b, ((Link) obj).type());
            case 1:
                return ((FileMagicNumber) obj).match((byte[]) this.b);
            default:
                return ((LinkedForestMap.TreeEntryNode) obj).equalsKey(this.b);
        }
    }
}
