package io.legado.app.help.http;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.IOException;

import okhttp3.Interceptor;

/**
 * Holds {@link UnexpectedException}, the IOException that a RuntimeException or Error thrown inside
 * an OkHttp call is turned into.
 */
public final class ObsoleteUrlFactory {
    private ObsoleteUrlFactory() {
    }

    @StabilityInferred(parameters = 1)
    public static final class UnexpectedException extends IOException {
        public static final int $stable = 0;
        public static final Companion Companion;
        public static final ObsoleteUrlInterceptor INTERCEPTOR;

        static {
            Companion = new Companion();
            INTERCEPTOR = new ObsoleteUrlInterceptor(1);
        }

        public UnexpectedException(Throwable cause) {
            super(cause);
        }

        /**
         * Read accessor for the single interceptor created in the static initializer.
         */
        public static final Interceptor getInterceptor() {
            return INTERCEPTOR;
        }

        /**
         * The companion of UnexpectedException; it holds nothing of its own.
         */
        public static final class Companion {
        }
    }
}
