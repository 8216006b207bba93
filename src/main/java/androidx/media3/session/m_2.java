package androidx.media3.session;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/**
 * Default listener bodies. The notification methods do nothing, while b and h complete at once
 * with a SessionResult of code -6, so a listener overriding neither still answers.
 */
public abstract class m_2 {
    public static void a(MediaController.Listener listener, MediaController mediaController, SessionCommands sessionCommands) {
    }

    public static ListenableFuture b(MediaController.Listener listener, MediaController mediaController, SessionCommand sessionCommand, Bundle bundle) {
        return Futures.immediateFuture(new SessionResult(-6));
    }

    public static void c(MediaController.Listener listener, MediaController mediaController, List list) {
    }

    public static void d(MediaController.Listener listener, MediaController mediaController) {
    }

    public static void e(MediaController.Listener listener, MediaController mediaController, SessionError sessionError) {
    }

    public static void f(MediaController.Listener listener, MediaController mediaController, Bundle bundle) {
    }

    public static void g(MediaController.Listener listener, MediaController mediaController, PendingIntent pendingIntent) {
    }

    public static ListenableFuture h(MediaController.Listener listener, MediaController mediaController, List list) {
        return Futures.immediateFuture(new SessionResult(-6));
    }
}
