package androidx.media3.session;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/**
 * Default listener bodies. The notification methods do nothing, while onCustomCommand and onSetCustomLayout complete at once
 * with a SessionResult of code -6, so a listener overriding neither still answers.
 */
public abstract class ControllerListenerDefaults {
    public static void onAvailableSessionCommandsChanged(MediaController.Listener listener, MediaController mediaController, SessionCommands sessionCommands) {
    }

    /**
     * The future is already done on return, so a listener added to it with a direct executor runs
     * during addListener itself.
     */
    public static ListenableFuture onCustomCommand(MediaController.Listener listener, MediaController mediaController, SessionCommand sessionCommand, Bundle bundle) {
        return Futures.immediateFuture(new SessionResult(SessionError.ERROR_NOT_SUPPORTED));
    }

    public static void onCustomLayoutChanged(MediaController.Listener listener, MediaController mediaController, List list) {
    }

    public static void onDisconnected(MediaController.Listener listener, MediaController mediaController) {
    }

    public static void onError(MediaController.Listener listener, MediaController mediaController, SessionError sessionError) {
    }

    public static void onExtrasChanged(MediaController.Listener listener, MediaController mediaController, Bundle bundle) {
    }

    public static void onSessionActivityChanged(MediaController.Listener listener, MediaController mediaController, PendingIntent pendingIntent) {
    }

    /**
     * Gives the same immediate not-supported answer as onCustomCommand; the layout list is never
     * read, whether empty or not.
     */
    public static ListenableFuture onSetCustomLayout(MediaController.Listener listener, MediaController mediaController, List list) {
        return Futures.immediateFuture(new SessionResult(SessionError.ERROR_NOT_SUPPORTED));
    }
}
