package cn.hutool.core.annotation;

import cn.hutool.core.bean.PropDesc;

import java.util.Map;
import java.util.Optional;
import java.util.stream.Collector;
import java.util.stream.Collectors;

public abstract class h_2 {
    public static Object a(Optional optional) {
        // Returns null for an empty Optional.
        return optional.orElse(null);
    }

    public static void v(Map map, String k, PropDesc v) {
        // Keeps the first value stored for a key and drops later ones.
        map.putIfAbsent(k, v);
    }

    public static Collector z() {
        // Joined elements must be CharSequences, and the separator is ", ".
        return Collectors.joining(", ");
    }
}
