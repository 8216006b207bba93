package app.model;

import dev.dordatec.nextplayer.settings.screens.decoder.LazyFactory;

import lazyinit.LazyMode;
import lazyinit.LazyValue;

import serializers.Serializer;

/**
 * Singleton value whose describe() and toString() both give the text "null".
 */
public final class NullValue extends SerialValue {
    public static final NullValue INSTANCE = new NullValue();
    /**
     * The serializer is created on the first call to serializer(), not when this class loads.
     */
    public static final LazyValue serializerLazy = LazyFactory.lazyOf(LazyMode.PUBLICATION, new coil.f(7));

    @Override
    public final String describe() {
        return "null";
    }

    /**
     * The cast happens on each read; a lazy value of another type fails here with
     * ClassCastException.
     */
    public final Serializer serializer() {
        return (Serializer) serializerLazy.getValue();
    }
}
