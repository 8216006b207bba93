/*
 * Limits how often observers receive posted values: postValue stores the newest value and
 * schedules one delivery on the main looper, and the delivery records its time so that the next
 * post waits out the interval.
 */
package io.legado.app.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.LiveData;

@StabilityInferred(parameters = 0)
public final class ConflateLiveData<T> extends LiveData<T> {
    /**
     * Only the newest value is kept, and earlier posts not yet delivered are lost.
     */
    public Object pendingValue;
    private final long interval;
    private long lastPostTime;
    private final Handler handler = new Handler(Looper.getMainLooper());
    @SuppressWarnings("unchecked")
    private final Runnable postRunnable = () -> {
        synchronized (this) {
            // Taken under the same lock as postValue, so a post cannot read a half-updated time.
            lastPostTime = SystemClock.uptimeMillis();
            setValue((T) pendingValue);
        }
    };

    /**
     * Posts reach the observers at most once per interval (ms); posts in between are conflated
     * into the latest.
     */
    public ConflateLiveData(long interval) {
        this.interval = interval;
        // Starting at -interval makes the first post deliver at once: at uptime 0 with interval
        // 500, -500+500-0 is 0, not above 0.
        this.lastPostTime = -interval;
    }

    @Override
    public final synchronized void postValue(T value) {
        this.pendingValue = value;
        // Drops any queued delivery, so at most one is pending and it carries the latest value.
        handler.removeCallbacks(postRunnable);
        // With lastPostTime 1000, interval 500 and now 1200, 300 remains, so delivery is scheduled
        // at 1500.
        if (lastPostTime + interval - SystemClock.uptimeMillis() > 0) {
            handler.postAtTime(postRunnable, lastPostTime + interval);
            return;
        }
        handler.post(postRunnable);
    }
}
