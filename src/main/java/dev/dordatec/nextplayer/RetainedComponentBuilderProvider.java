package dev.dordatec.nextplayer;

import hiltfactories.RetainedComponentBuilder;
import hiltproviders.Provider;

public final class RetainedComponentBuilderProvider implements Provider {
    @Override
    public final Object get() {
        return new RetainedComponentBuilder();
    }
}
