package hiltproviders;

import com.google.common.collect.ForwardingMap;

import dagger.internal.LazyClassKeyMap;

import java.util.Map;

/**
 * The view-model keys by class, from their class names: the names stay readable in order, and the
 * classes load only when looked up.
 */
public final class ViewModelKeyMap extends ForwardingMap<Class<?>, Boolean> {
    public final Map<String, Boolean> names;
    private final Map<Class<?>, Boolean> byClass;

    public ViewModelKeyMap(Map<String, Boolean> names) {
        this.names = names;
        this.byClass = LazyClassKeyMap.of(names);
    }

    @Override
    protected Map<Class<?>, Boolean> delegate() {
        return byClass;
    }
}
