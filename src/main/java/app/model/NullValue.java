/*
 * Singleton null value that prints as "null" and gets its serializer from JsonNull, created lazily
 * on first use.
 */
package app.model;

import kotlin.LazyKt;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonNull;

public final class NullValue extends SerialValue {
    public static final NullValue INSTANCE = new NullValue();
    /**
     * PUBLICATION mode lets racing threads each compute the serializer, but only the first stored
     * result is kept and returned.
     */
    public static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> JsonNull.INSTANCE.serializer());

    @Override
    public final String describe() {
        return "null";
    }

    public final KSerializer serializer() {
        return (KSerializer) serializerLazy.getValue();
    }
}
