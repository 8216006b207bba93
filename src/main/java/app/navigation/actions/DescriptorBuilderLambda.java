package app.navigation.actions;

import androidx.compose.runtime.Composer;

import dev.dordatec.nextplayer.settings.screens.about.LibrariesScreenKt;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.StringCompanionObject;

import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.SerialKind;

/**
 * Kind 11: the elements of a polymorphic descriptor, its class name ("type") and its value, described in the
 * context of the serializer's base class. Also the open-source licences screen, for a caller that holds the
 * composer (the route's content).
 */
public final class DescriptorBuilderLambda implements Function1<ClassSerialDescriptorBuilder, Unit> {
    public final PolymorphicSerializer<?> serializer;
    public final int kind;

    public DescriptorBuilderLambda(PolymorphicSerializer<?> serializer, int kind) {
        this.serializer = serializer;
        this.kind = kind;
    }

    @Override
    public Unit invoke(ClassSerialDescriptorBuilder builder) {
        builder.element("type", BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE).getDescriptor(), Collections.emptyList(), false);
        SerialDescriptor value = SerialDescriptorsKt.buildSerialDescriptor("kotlinx.serialization.Polymorphic<" + serializer.getBaseClass().getSimpleName() + ">", SerialKind.CONTEXTUAL.INSTANCE, new SerialDescriptor[0], descriptorBuilder -> Unit.INSTANCE);
        builder.element("value", value, Collections.emptyList(), false);
        return Unit.INSTANCE;
    }

    public static void screen(AboutNavigateUp onNavigateUp, LibrariesHeader header, Composer composer, int changed) {
        LibrariesScreenKt.LibrariesScreen(onNavigateUp, header, composer, changed);
    }
}
