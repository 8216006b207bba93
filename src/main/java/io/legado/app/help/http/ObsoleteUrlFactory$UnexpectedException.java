package io.legado.app.help.http;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.IOException;

import okhttp3.Interceptor;

@StabilityInferred(parameters = 1)
public final class ObsoleteUrlFactory$UnexpectedException extends IOException {
    public static final int $stable = 0;
    public static final ObsoleteUrlFactory$UnexpectedException$Companion Companion;
    public static final ObsoleteUrlInterceptor interceptor;

    static {
        ObsoleteUrlFactory$UnexpectedException$Companion companion = new ObsoleteUrlFactory$UnexpectedException$Companion();
        Companion = companion;
        interceptor = new ObsoleteUrlInterceptor(1);
    }

    public ObsoleteUrlFactory$UnexpectedException(Throwable cause) {
        super(cause);
    }

    /**
     * Read accessor for the single interceptor created in the static initializer.
     */
    public static final Interceptor access$getINTERCEPTOR$cp() {
        return interceptor;
    }
}
