package hiltproviders;

import dagger.internal.DoubleCheck;

/**
 * Providers that build their value once (Dagger's double check).
 */
public final class CachedProvider {
    private CachedProvider() {
    }

    public static Provider of(Provider delegate) {
        javax.inject.Provider<Object> cached = DoubleCheck.provider((javax.inject.Provider<Object>) delegate);
        return cached::get;
    }
}
