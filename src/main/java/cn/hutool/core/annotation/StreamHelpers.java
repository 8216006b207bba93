/*
 * Static one-line helpers for stream and Optional code. They unwrap an empty Optional to null, add
 * a map entry only when the key is absent (keeping any existing value), and collect strings joined
 * by a comma and space.
 */
package cn.hutool.core.annotation;

import cn.hutool.core.bean.PropDesc;

import java.util.Map;
import java.util.Optional;
import java.util.stream.Collector;
import java.util.stream.Collectors;

public abstract class StreamHelpers {
    public static Object orElseNull(Optional optional) {
        return optional.orElse(null);
    }

    public static void putIfAbsent(Map map, String key, PropDesc value) {
        map.putIfAbsent(key, value);
    }

    public static Collector joiningWithComma() {
        return Collectors.joining(", ");
    }
}
