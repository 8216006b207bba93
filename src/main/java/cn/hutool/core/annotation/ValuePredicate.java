package cn.hutool.core.annotation;

import cn.hutool.core.io.FileMagicNumber;
import cn.hutool.core.map.LinkedForestMap;
import cn.hutool.core.util.ArrayUtil;

import java.util.function.Predicate;

/**
 * A Predicate selected by kind, with value as the fixed first argument.
 */
public final class ValuePredicate implements Predicate {
    public final int kind;
    public final Object value;

    public ValuePredicate(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final boolean test(Object obj) {
        // A kind of 2, or any other value, uses the LinkedForestMap branch, where value can be any
        // object.
        switch (this.kind) {
            case 0:
                return ArrayUtil.contains((RelationType[]) this.value, ((Link) obj).type());
            case 1:
                return ((FileMagicNumber) obj).match((byte[]) this.value);
            default:
                return ((LinkedForestMap.TreeEntryNode) obj).equalsKey(this.value);
        }
    }
}
