package threading;

import dagger.hilt.android.internal.ThreadUtil;

public final class ThreadChecks {
    private ThreadChecks() {
    }

    public static void ensureMainThread() {
        ThreadUtil.ensureMainThread();
    }
}
