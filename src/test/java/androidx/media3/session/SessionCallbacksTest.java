/*
 * Robolectric tests that build a real ExoPlayer, MediaSession and connected MediaController before
 * each test. They drive media3's session, controller, player-listener and library paths through
 * small step and task objects, then assert on the player's state, the recorded events or the
 * returned SessionResult and LibraryResult codes. The events list is shared: the controller
 * listener and per-test listeners append short strings to it, and tests compare it with an
 * expected sequence. Posted work only runs when idle drains the main looper, so tests idle before
 * reading results. Sitting in the media3 session package lets the tests reach session internals
 * such as getImpl and MediaSessionStub.
 */
package androidx.media3.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import androidx.media3.common.HeartRating;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.session.legacy.MediaBrowserCompat;
import androidx.media3.session.legacy.MediaDescriptionCompat;
import androidx.media3.session.legacy.PlaybackStateCompat;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Drives the media3 callback classes with a real MediaSession over ExoPlayer and a connected MediaController. */
@RunWith(RobolectricTestRunner.class)
public class SessionCallbacksTest {
    /**
     * Robolectric's application context; the players, sessions and controllers here are all built
     * on it.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Filled in call order by the listener below and by per-test listeners; cleared when a test
     * starts a new sequence.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Each callback appends one short line, so a test checks which callbacks ran, and in what
     * order, by comparing the whole list.
     */
    private final MediaController.Listener listener = new MediaController.Listener() {
        @Override
        public void onExtrasChanged(MediaController c, Bundle extras) {
            // Only the value under key k is recorded, so the test bundle sets k.
            events.add("extras " + extras.getString("k"));
        }

        @Override
        public void onSessionActivityChanged(MediaController c, PendingIntent activity) {
            events.add("activity");
        }

        @Override
        public void onError(MediaController c, SessionError error) {
            events.add("error " + error.code);
        }

        @Override
        public void onAvailableSessionCommandsChanged(MediaController c, SessionCommands commands) {
            events.add("commands " + commands.commands.size());
        }

        @Override
        public ListenableFuture<SessionResult> onSetCustomLayout(MediaController c, List<CommandButton> layout) {
            events.add("set layout");
            // Answers the layout request at once with success, so the session side is not left
            // waiting.
            return Futures.immediateFuture(new SessionResult(SessionResult.RESULT_SUCCESS));
        }

        @Override
        public void onCustomLayoutChanged(MediaController c, List<CommandButton> layout) {
            events.add("layout changed");
        }

        @Override
        public ListenableFuture<SessionResult> onCustomCommand(MediaController c, SessionCommand command, Bundle args) {
            // Held: the test answers it through ChildrenAndCommandSteps.
            return SettableFuture.create();
        }
    };
    /**
     * Built in setUp and released in tearDown, so each test starts with an empty player and one
     * connected controller.
     */
    private ExoPlayer player;
    private MediaSession session;
    private MediaController controller;

    @Before
    public void setUp() throws Exception {
        // Device volume control must be on for the player to take device mute requests, which the
        // tests check through isDeviceMuted.
        player = new ExoPlayer.Builder(context).setDeviceVolumeControlEnabled(true).build();
        // No session callback is set, so requests fall to media3's default MediaSession.Callback
        // behaviour.
        session = new MediaSession.Builder(context, player).setId("session").build();
        // The build is asynchronous; connect idles the looper so the connection completes before
        // setUp returns.
        controller = connect(new MediaController.Builder(context, session.getToken()).setListener(listener).buildAsync());
    }

    @After
    public void tearDown() {
        // Released in reverse order of creation, then idled so posted release work runs before the
        // next test.
        controller.release();
        session.release();
        player.release();
        idle();
    }

    @Test
    public void sessionPlayerTasksChangeThePlayer() throws Exception {
        MediaSessionImpl impl = session.getImpl();
        PlayerWrapper wrapper = impl.getPlayerWrapper();
        MediaSession.ControllerInfo info = controllerInfo(session);
        // Together the three steps must set shuffle, device mute and play-when-ready, all of which
        // are false on a new player.
        new BooleanSteps(true, 4).accept(wrapper);
        new BooleanSteps(true, 5).accept(wrapper);
        new BooleanSteps(true, 0).accept(wrapper);
        assertTrue(player.getShuffleModeEnabled());
        assertTrue(player.isDeviceMuted());
        assertTrue(player.getPlayWhenReady());

        // Only the maximum video size changes; width 320 is the value checked after the step.
        TrackSelectionParameters parameters = player.getTrackSelectionParameters().buildUpon().setMaxVideoSize(320, 240).build();
        new SessionCallbackSteps(stub(), parameters, 16).accept(wrapper);
        assertEquals(320, player.getTrackSelectionParameters().maxVideoWidth);

        // Legacy repeat and shuffle modes are converted.
        new LegacyRepeatShuffleStep(impl, PlaybackStateCompat.REPEAT_MODE_ALL, 0).run(info);
        // Shuffle was turned on earlier, so SHUFFLE_MODE_NONE must switch it back off.
        new LegacyRepeatShuffleStep(impl, PlaybackStateCompat.SHUFFLE_MODE_NONE, 1).run(info);
        assertEquals(Player.REPEAT_MODE_ALL, player.getRepeatMode());
        assertFalse(player.getShuffleModeEnabled());

        // A legacy queue item is removed by its media id.
        player.setMediaItems(items("a", "b", "c"));
        // Of a, b and c, only the item whose media id is b is removed.
        new SessionCallbackSteps(impl, new MediaDescriptionCompat.Builder().setMediaId("b").build(), 15).run(info);
        assertEquals(Arrays.asList("a", "c"), ids());

        // Items with a start position reach the player unless the session is released.
        SessionTasks.MediaItemsWithStartPositionPlayerTask setItems = (p, m) -> p.setMediaItems(m.mediaItems, m.startIndex, m.startPositionMs);
        // Start index 1 makes y the current item, checked through getCurrentMediaItemIndex.
        new SessionRunnable(impl, 5, setItems, new MediaSession.MediaItemsWithStartPosition(items("x", "y"), 1, 0)).run();
        assertEquals(Arrays.asList("x", "y"), ids());
        assertEquals(1, player.getCurrentMediaItemIndex());

        // A controller's play request; a rating the callback does not support.
        player.pause();
        // The request is handled through posted work, so the looper is idled before the check.
        new SessionCallbackSteps(impl, info, 20).accept(wrapper);
        idle();
        assertTrue(player.getPlayWhenReady());
        // The session has no callback of its own, and media3's default answers a set-rating
        // request with ERROR_NOT_SUPPORTED.
        ListenableFuture<?> rating = (ListenableFuture<?>) new SessionCallbackSteps("x", new HeartRating(true)).run(impl, info, 0);
        assertEquals(SessionError.ERROR_NOT_SUPPORTED, ((SessionResult) rating.get()).resultCode);
    }

    @Test
    public void mediaItemsReplacedAtCorrectedIndexWhenReady() throws Exception {
        MediaSessionImpl impl = session.getImpl();
        MediaSession.ControllerInfo info = controllerInfo(session);
        // Four items, with b at index 1 as the current item.
        player.setMediaItems(items("a", "b", "c", "d"));
        player.seekTo(1, 0);
        // Without the timeline this controller counts indices from the current item.
        session.setAvailableCommands(info, MediaSession.ConnectionResult.DEFAULT_SESSION_COMMANDS,
                new Player.Commands.Builder().addAllCommands().remove(Player.COMMAND_GET_TIMELINE).build());
        // The new command set reaches the controller through posted work.
        idle();

        // Resolves every request to the single item x.
        SessionTasks.SessionTask resolve = (s, c, seq) -> Futures.immediateFuture(items("x"));
        // Range 0 to 1 is read relative to the current index 1, so absolute index 1 (b) is
        // replaced by x.
        ListenableFuture<?> replaced = (ListenableFuture<?>) new SessionCallbackSteps(resolve, new MediaItemRangeTask(stub(), 0, 1), 17).run(impl, info, 0);
        idle();
        assertEquals(SessionResult.RESULT_SUCCESS, ((SessionResult) replaced.get()).resultCode);
        assertEquals(Arrays.asList("a", "x", "c", "d"), ids());

        // Run directly on the wrapper: range 1 to 3, shifted by the current index 1, becomes 2 to
        // 4 and removes c and d.
        new MediaItemRangeTask(stub(), 1, 3).run(impl.getPlayerWrapper(), info);
        assertEquals(Arrays.asList("a", "x"), ids());

        SessionTasks.SessionTask withPosition = (s, c, seq) -> Futures.immediateFuture(new MediaSession.MediaItemsWithStartPosition(items("p", "q"), 1, 0));
        SessionTasks.MediaItemsWithStartPositionPlayerTask setItems = (p, m) -> p.setMediaItems(m.mediaItems, m.startIndex, m.startPositionMs);
        // The resolved items carry their own start index 1, and the player task sets them in place
        // of a and x.
        ListenableFuture<?> set = (ListenableFuture<?>) new SessionCallbackSteps(withPosition, setItems, 19).run(impl, info, 0);
        idle();
        assertEquals(SessionResult.RESULT_SUCCESS, ((SessionResult) set.get()).resultCode);
        assertEquals(Arrays.asList("p", "q"), ids());

        // After release, the same replace request must not reach the player and must report
        // ERROR_SESSION_DISCONNECTED without any idling.
        session.release();
        ListenableFuture<?> afterRelease = (ListenableFuture<?>) new SessionCallbackSteps(resolve, new MediaItemRangeTask(stub(), 0, 1), 17).run(impl, info, 0);
        assertEquals(SessionError.ERROR_SESSION_DISCONNECTED, ((SessionResult) afterRelease.get()).resultCode);
    }

    @Test
    public void listenersAreToldAndCustomCommandAnsweredWithDefaultResult() throws Exception {
        // The controller's private impl field, read by reflection, gives the internal object the
        // steps call into.
        MediaControllerImplBase impl = impl(controller);
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        // Each step calls one controller listener method with its argument, and each adds one line
        // to the events.
        new SessionCallbackSteps(impl, extras, 6).accept(listener);
        new SessionCallbackSteps(impl, PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE), 7).accept(listener);
        new SessionCallbackSteps(impl, new SessionError(SessionError.ERROR_IO, "io"), 8).accept(listener);
        new SessionCallbackSteps(impl, SessionCommands.EMPTY, 9).accept(listener);
        // This step gives two events, set layout and then layout changed, in that order.
        new ControllerFlagSteps(impl, true, 3).accept(listener);
        // error -5 is ERROR_IO's code, and commands 0 is the size of SessionCommands.EMPTY.
        assertEquals(Arrays.asList("extras v", "activity", "error -5", "commands 0", "set layout", "layout changed"), events);

        events.clear();
        Player.Listener playerListener = new Player.Listener() {
            @Override
            public void onShuffleModeEnabledChanged(boolean enabled) {
                events.add("shuffle " + enabled);
            }

            @Override
            public void onMediaItemTransition(MediaItem item, int reason) {
                events.add("transition " + (item == null ? null : item.mediaId) + " " + reason);
            }
        };
        // Player.Listener steps: shuffle on, a seek transition to item a, then a transition with
        // no current item.
        new BooleanSteps(true, 0).invoke(playerListener);
        new SessionCallbackSteps(items("a").get(0), Player.MEDIA_ITEM_TRANSITION_REASON_SEEK, 5).invoke(playerListener);
        // PlayerInfo.DEFAULT has no current media item, so the listener sees null with reason
        // AUTO, which is 1; SEEK in the step above is 2.
        new SessionCallbackSteps(PlayerInfo.DEFAULT, Player.MEDIA_ITEM_TRANSITION_REASON_AUTO, 10).invoke(playerListener);
        MediaSession.ControllerCb cb = new MediaSession.ControllerCb() {
            @Override
            public void onIsPlayingChanged(int seq, boolean isPlaying) {
                events.add("playing " + isPlaying);
            }

            @Override
            public void onIsLoadingChanged(int seq, boolean isLoading) {
                events.add("loading " + isLoading);
            }

            @Override
            public void onShuffleModeEnabledChanged(int seq, boolean enabled) {
                events.add("cb shuffle " + enabled);
            }

            @Override
            public void onPlayerChanged(int seq, PlayerWrapper oldPlayer, PlayerWrapper newPlayer) {
                events.add("player changed");
            }
        };
        // ControllerCb steps: playing true, loading false, shuffle true, then a player change,
        // each logged in that order.
        new BooleanSteps(true, 1).run(cb, 0);
        new BooleanSteps(false, 2).run(cb, 0);
        new BooleanSteps(true, 3).run(cb, 0);
        new SessionCallbackSteps(null, session.getImpl().getPlayerWrapper(), 0).run(cb, 0);
        assertEquals(Arrays.asList("shuffle true", "transition a 2", "transition null 1", "playing true", "loading false", "cb shuffle true", "player changed"), events);

        // The controller holds the session's custom command; ChildrenAndCommandSteps answers it with ControllerListenerDefaults's default.
        SessionCommand command = new SessionCommand("action", Bundle.EMPTY);
        // The session sends a custom command to the media3 controller; its listener returns a
        // future that never completes, so the result stays pending.
        ListenableFuture<SessionResult> pending = session.sendCustomCommand(controllerInfo(session), command, Bundle.EMPTY);
        idle();
        assertFalse(pending.isDone());
        MediaController.Listener defaults = new MediaController.Listener() {
            @Override
            public ListenableFuture<SessionResult> onCustomCommand(MediaController c, SessionCommand cmd, Bundle args) {
                return ControllerListenerDefaults.onCustomCommand(this, c, cmd, args);
            }
        };
        // The pending result is keyed by its sequence number; answering with that number resolves
        // this very future.
        int seq = ((SequencedFutureManager.SequencedFuture<SessionResult>) pending).getSequenceNumber();
        new ChildrenAndCommandSteps(seq, command, Bundle.EMPTY, impl).accept(defaults);
        idle();
        // The default listener answer is ERROR_NOT_SUPPORTED, read with a one-second limit.
        assertEquals(SessionError.ERROR_NOT_SUPPORTED, pending.get(1, TimeUnit.SECONDS).resultCode);
    }

    @Test
    public void remoteCallsReachTheSessionAndBuildOrReleaseFinish() throws Exception {
        MediaControllerImplBase impl = impl(controller);
        // The session's binder interface from the connected token, used to send calls as a remote
        // controller would.
        IMediaSession iSession = IMediaSession.Stub.asInterface((IBinder) controller.getConnectedToken().getBinder());
        // Each call uses its own sequence number; the player is only checked after the flush below
        // and an idle.
        new SessionCallbackSteps(impl, new PlaybackParameters(1.5f), 3).run(iSession, 100);
        new SessionCallbackSteps(impl, new MediaMetadata.Builder().setTitle("list").build(), 4).run(iSession, 101);
        new ControllerFlagSteps(impl, true, 0).run(iSession, 102);
        // As MediaController does after queuing player commands.
        iSession.flushCommandQueue(impl.controllerStub);
        idle();
        assertEquals(1.5f, player.getPlaybackParameters().speed, 0f);
        assertEquals("list", String.valueOf(player.getPlaylistMetadata().title));
        assertTrue(player.isDeviceMuted());

        // A holder bound to the main looper; the step gives it the controller and onAccepted
        // completes it, so get returns the same object.
        MediaControllerHolder<MediaController> holder = new MediaControllerHolder<>(Looper.getMainLooper());
        new ControllerHolderStep(holder, controller, 0).run();
        holder.onAccepted();
        assertSame(controller, holder.get());

        SequencedFutureManager futures = new SequencedFutureManager();
        // The result this future takes when the manager closes it while it is still open; the step
        // must produce exactly that.
        SequencedFutureManager.SequencedFuture<SessionResult> open = futures.createSequencedFuture(new SessionResult(-100));
        new DeferredReleaseStep(futures, 1).run();
        assertEquals(-100, open.get().resultCode);

        List<String> fgs = new ArrayList<>();
        // The step must call onForegroundServiceStartNotAllowedException exactly once.
        new DeferredReleaseStep(new MediaSessionService.Listener() {
            @Override
            public void onForegroundServiceStartNotAllowedException() {
                fgs.add("not allowed");
            }
        }, 3).run();
        assertEquals(Arrays.asList("not allowed"), fgs);

        // A cancelled build releases its controller; the release then finishes.
        MediaControllerHolder<MediaController> cancelled = new MediaControllerHolder<>(Looper.getMainLooper());
        // The holder is cancelled before it receives the controller, so the step must release that
        // controller instead of keeping it.
        cancelled.cancel(false);
        new ControllerHolderStep(cancelled, controller, 1).run();
        idle();
        // This releases the controller from setUp; tearDown releases it again.
        assertFalse(controller.isConnected());
        // The deferred release step releases another controller and cuts its stub off from it at once.
        MediaControllerImplBase other = impl(connect(new MediaController.Builder(context, session.getToken()).buildAsync()));
        new DeferredReleaseStep(other, 0).run();
        assertTrue(other.isReleased());
        // The stub's controller field is a java.lang.ref.Reference read by reflection; since other
        // is still strongly held, null means the reference was cleared, not collected.
        assertNull(((java.lang.ref.Reference<?>) ReflectionHelpers.getField(other.controllerStub, "controller")).get());
    }

    @Test
    public void librarySubscriptionsAndBrowserItems() throws Exception {
        // A browsable, non-playable item; the callback returns it for id folder and a playable
        // item for any other id.
        MediaItem folder = item("folder", true);
        MediaLibraryService.MediaLibrarySession.Callback callback = new MediaLibraryService.MediaLibrarySession.Callback() {
            @Override
            public ListenableFuture<LibraryResult<MediaItem>> onGetItem(MediaLibraryService.MediaLibrarySession s, MediaSession.ControllerInfo b, String id) {
                return Futures.immediateFuture(LibraryResult.ofItem(id.equals("folder") ? folder : item(id, false), null));
            }

            @Override
            public ListenableFuture<LibraryResult<Void>> onSubscribe(MediaLibraryService.MediaLibrarySession s, MediaSession.ControllerInfo b, String parentId, MediaLibraryService.LibraryParams params) {
                // Subscription decisions are left to the defaults, which the test expects to
                // reject a non-browsable parent with ERROR_BAD_VALUE.
                return LibrarySessionCallbackDefaults.onSubscribe(this, s, b, parentId, params);
            }
        };
        // A separate player and library session, so the main session from setUp is not involved.
        ExoPlayer libraryPlayer = new ExoPlayer.Builder(context).build();
        MediaLibraryService.MediaLibrarySession library = new MediaLibraryService.MediaLibrarySession.Builder(context, libraryPlayer, callback).setId("library").build();
        // The browser logs each children change as the parent id and the item count into the
        // shared events.
        MediaBrowser browser = connect(new MediaBrowser.Builder(context, library.getToken()).setListener(new MediaBrowser.Listener() {
            @Override
            public void onChildrenChanged(MediaBrowser b, String parentId, int itemCount, MediaLibraryService.LibraryParams params) {
                events.add(parentId + " " + itemCount);
            }
        }).buildAsync());
        // The finally block releases the browser, library and player even when an assertion fails.
        try {
            ListenableFuture<LibraryResult<Void>> subscribed = browser.subscribe("folder", null);
            ListenableFuture<LibraryResult<Void>> notBrowsable = browser.subscribe("song", null);
            idle();
            assertEquals(LibraryResult.RESULT_SUCCESS, subscribed.get().resultCode);
            assertEquals(SessionError.ERROR_BAD_VALUE, notBrowsable.get().resultCode);

            MediaLibrarySessionImpl impl = library.getImpl();
            MediaSession.ControllerInfo info = controllerInfo(library);
            // The default children lookup is unsupported, while the default unsubscribe succeeds.
            assertEquals(SessionError.ERROR_NOT_SUPPORTED, ((LibraryResult<?>) LibrarySessionCallbackDefaults.onGetChildren(callback, library, info, "folder", 0, 10, null).get()).resultCode);
            assertEquals(LibraryResult.RESULT_SUCCESS, ((LibraryResult<?>) LibrarySessionCallbackDefaults.onUnsubscribe(callback, library, info, "folder").get()).resultCode);
            // Children changes for folder and for other; only folder has a subscribed browser, so
            // one event results, with count 7.
            new ChildrenAndCommandSteps(impl, "folder", 7, null, 0).run(info.getControllerCb(), 0);
            new ChildrenAndCommandSteps(impl, "other", 8, null, 0).run(info.getControllerCb(), 0);
            idle();
            // The first expected event, with count Integer.MAX_VALUE, arrives from the subscribing
            // and idling above, before the two steps.
            assertEquals(Arrays.asList("folder " + Integer.MAX_VALUE, "folder 7"), events);

            // This step must drop the controller's folder subscription.
            new SessionRunnable(impl, 2, info, "folder").run();
            idle();
            assertTrue(impl.getSubscribedControllers("folder").isEmpty());

            // Library results become legacy browser items; a failed one gives none.
            MediaBrowserCompat.MediaItem one = (MediaBrowserCompat.MediaItem) new BrowserItemsConverter(impl, 0).apply(LibraryResult.ofItem(folder, null)).get();
            assertEquals("folder", one.getMediaId());
            assertTrue(one.isBrowsable());
            // A list result becomes a list of legacy items in the same order.
            List<?> many = (List<?>) new BrowserItemsConverter(impl, 1).apply(LibraryResult.ofItemList(ImmutableList.of(folder, item("song", false)), null)).get();
            assertEquals("song", ((MediaBrowserCompat.MediaItem) many.get(1)).getMediaId());
            // An error result converts to null.
            assertEquals(null, new BrowserItemsConverter(impl, 1).apply(LibraryResult.ofError(SessionError.ERROR_IO)).get());
        } finally {
            browser.release();
            library.release();
            libraryPlayer.release();
        }
    }

    /**
     * Runs all tasks posted to the main looper; in Robolectric's paused looper mode they do not
     * run on their own.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so the asynchronous build can finish, then waits at most one second; a timeout
     * throws.
     */
    private static <T> T connect(ListenableFuture<T> future) throws Exception {
        idle();
        return future.get(1, TimeUnit.SECONDS);
    }

    /**
     * Reads MediaController's private impl field by reflection; the cast expects the media3 base
     * implementation.
     */
    private static MediaControllerImplBase impl(MediaController controller) throws Exception {
        Field field = MediaController.class.getDeclaredField("impl");
        field.setAccessible(true);
        return (MediaControllerImplBase) field.get(controller);
    }

    /**
     * Returns the first connected controller that isn't a legacy one, so the ControllerInfo is the
     * media3 controller; fails the test when none is connected.
     */
    private static MediaSession.ControllerInfo controllerInfo(MediaSession session) {
        for (MediaSession.ControllerInfo info : session.getConnectedControllers()) {
            if (info.getControllerVersion() != MediaSession.ControllerInfo.LEGACY_CONTROLLER_VERSION) {
                return info;
            }
        }
        throw new AssertionError("controller not connected");
    }

    /**
     * In this process the session token's binder is the session stub object itself, so it can be
     * cast.
     */
    private MediaSessionStub stub() {
        return (MediaSessionStub) session.getToken().getBinder();
    }

    /**
     * The media ids of the player's playlist, in order.
     */
    private List<String> ids() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < player.getMediaItemCount(); i++) {
            ids.add(player.getMediaItemAt(i).mediaId);
        }
        return ids;
    }

    /**
     * Each item gets an asset URI built from its id, so the player accepts it as a playable item.
     */
    private static List<MediaItem> items(String... ids) {
        List<MediaItem> items = new ArrayList<>();
        for (String id : ids) {
            items.add(new MediaItem.Builder().setMediaId(id).setUri("asset:///" + id).build());
        }
        return items;
    }

    /**
     * Library items without URIs: a browsable item is never playable, and a playable item is never
     * browsable.
     */
    private static MediaItem item(String id, boolean browsable) {
        return new MediaItem.Builder().setMediaId(id)
                .setMediaMetadata(new MediaMetadata.Builder().setIsBrowsable(browsable).setIsPlayable(!browsable).build()).build();
    }
}
