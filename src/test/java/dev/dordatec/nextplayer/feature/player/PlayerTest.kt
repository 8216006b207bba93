/*
 * Robolectric tests that drive PlayerActivity through intents, touch events, dialogs and stored
 * preferences, then check its player, views and local media repository. The tests write
 * placeholder video files into a cache folder and launch activities with start. start records each
 * controller and idles the main looper until the player holds a media item, and destroyStarted
 * later releases every player still running. Media state is stored when an activity stops, so
 * tests pause and stop it and poll the repository before asserting. Player preferences change
 * through the application's repository before the activity that should see them starts.
 * VolumeFlags is a shadow that keeps the flags of the last stream volume change.
 */
package dev.dordatec.nextplayer.feature.player

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.media.AudioManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.media3.common.C
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.PlayerView
import com.sun.net.httpserver.HttpServer
import dev.dordatec.nextplayer.NextPlayerApplication
import dev.dordatec.nextplayer.AppComponent
import dev.dordatec.nextplayer.core.data.repository.MediaState
import dev.dordatec.nextplayer.core.model.DecoderPriority
import dev.dordatec.nextplayer.core.model.PlayerPreferences
import dev.dordatec.nextplayer.core.media.sync.MediaSynchronizer
import dev.dordatec.nextplayer.feature.videopicker.FakeMediaStore
import dev.dordatec.nextplayer.feature.player.dialogs.PlaybackSpeedControlsDialogFragment
import dev.dordatec.nextplayer.feature.player.dialogs.TrackSelectionDialogFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAudioManager
import org.robolectric.util.ReflectionHelpers
import model.Font
import dev.dordatec.nextplayer.feature.player.dialogs.SpeedSliderListener
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private val app = RuntimeEnvironment.getApplication() as NextPlayerApplication
    /**
     * mkdirs runs at construction, so video() can write files straight into this folder.
     */
    private val folder = File(app.cacheDir, "videos").apply { mkdirs() }

    /**
     * This loops instead of idling once, because the player posts work from its own threads. Each
     * round sleeps 10 ms to let that work reach the main looper, then runs whatever is queued. It
     * fails with "timed out" after ten seconds of wall-clock time.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Every controller that start creates is kept here, so destroyStarted can release whichever
     * players a test left alive.
     */
    private val started = mutableListOf<ActivityController<PlayerActivity>>()

    /**
     * setClass points any intent at PlayerActivity and keeps its action, data and extras. start
     * returns only once the player has at least one media item, so callers can read the playlist
     * at once.
     */
    private fun start(intent: Intent) = Robolectric.buildActivity(PlayerActivity::class.java, intent.setClass(app, PlayerActivity::class.java))
        .setup().also { c -> started += c; idleUntil { c.get().player.mediaItemCount > 0 } }

    /** Releases the players, so that none goes on posting to the main looper in later tests. */
    @After
    fun destroyStarted() = started.filterNot { it.get().isDestroyed }.forEach { it.pause().stop().destroy() }

    /**
     * Writes a 64-byte file with the given name into the folder and returns a view intent for its
     * file uri. Only the file's existence and name matter to the tests.
     */
    private fun video(name: String) = Intent(Intent.ACTION_VIEW, Uri.fromFile(File(folder, name).apply { writeBytes(ByteArray(64)) }))

    /** The player view that touch, swipe and pinch dispatch to. */
    private lateinit var view: PlayerView
    /**
     * All events of one gesture share this down time, and touch places each event by an offset
     * from it.
     */
    private val down = SystemClock.uptimeMillis()
    /**
     * at is the event time in milliseconds after down, so a tap's up at 50 and a second down at
     * 150 keep a fixed spacing.
     */
    private fun touch(action: Int, x: Float, y: Float, at: Long = 0) =
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + at, action, x, y, 0))
    /**
     * A swipe is a down plus two moves 20 ms apart through the midpoint. It sends no up, so
     * callers can check state while the finger is still down and lift separately.
     */
    private fun swipe(x0: Float, y0: Float, x1: Float, y1: Float) {
        touch(MotionEvent.ACTION_DOWN, x0, y0)
        touch(MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 20)
        touch(MotionEvent.ACTION_MOVE, x1, y1, 40)
    }
    /**
     * These are two finger pointers with ids 0 and 1, shared by the one- and two-finger events
     * that pinch builds.
     */
    private val pointers = Array(2) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
    /**
     * count chooses how many pointers and x positions go into the event: a pinch starts with a
     * one-pointer down and then adds pointer 1. Every pointer sits at 35% of the view's height,
     * the same row the touch tests use.
     */
    private fun pinch(action: Int, left: Float, right: Float, count: Int = 2) = view.dispatchTouchEvent(MotionEvent.obtain(
        down, SystemClock.uptimeMillis(), action, count, pointers.copyOf(count).requireNoNulls(),
        arrayOf(left, right).take(count).map { x -> MotionEvent.PointerCoords().apply { this.x = x; this.y = view.height * 0.35f } }.toTypedArray(),
        0, 0, 1f, 1f, 0, 0, 0, 0,
    ))

    /**
     * This is read on every use, as the application's generated component cast to AppComponent.
     */
    private val component get() = app.generatedComponent() as AppComponent

    /**
     * The media permission is granted before the refresh so the synchronizer can read the fake
     * MediaStore. runBlocking makes the refresh finish before the test continues.
     */
    private fun sync() = runBlocking {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        (component.mediaSynchronizerProvider.get() as MediaSynchronizer).refresh()
    }

    /**
     * Returns the stored media state for uri, or null while nothing has been stored for it yet.
     */
    private fun stored(uri: Uri) = runBlocking { AppComponent.localMediaRepository(component).getMediaState(uri.toString()) }

    /** Plays uri from position, then stops the player, which stores its state, and releases it. */
    private fun playAndStop(uri: Uri, position: Long) = start(Intent(Intent.ACTION_VIEW, uri)).apply {
        get().player.seekTo(position)
        // Stopping is what stores the state, so idleUntil waits for it to reach the repository
        // before destroy releases the player.
        pause().stop()
        idleUntil { stored(uri) != null }
        destroy()
    }

    /**
     * Returns the uri strings of all media items, in playlist order.
     */
    private fun PlayerActivity.uris() = (0 until player.mediaItemCount).map { player.getMediaItemAt(it).localConfiguration!!.uri.toString() }

    /** A local file plays with its folder's videos and resumes where it stopped; a remote URL carries the Authorization header. */
    @Test
    fun playsLocalAndRemoteVideosAndResumes() {
        // notes.txt sits in the same folder but must stay out of the playlist, which should hold
        // only a.mp4 and b.mkv.
        video("a.mp4"); File(folder, "notes.txt").writeText("not a video")
        val first = start(video("b.mkv"))
        val activity = first.get()
        assertEquals(listOf("a.mp4", "b.mkv").map { Uri.fromFile(File(folder, it)).toString() }, activity.uris())
        // The opened b.mkv is the current item, at index 1 after a.mp4, and playback starts by
        // itself.
        assertEquals(1, activity.player.currentMediaItemIndex)
        assertTrue(activity.player.playWhenReady)
        activity.player.seekTo(42_000)
        activity.player.setPlaybackSpeed(1.5f)
        first.pause().stop()
        val uri = Uri.fromFile(File(folder, "b.mkv")).toString()
        // This is the same wait as stored(uri), written out, because the state only appears once
        // the stop has been saved.
        idleUntil { runBlocking { AppComponent.localMediaRepository(app.generatedComponent() as AppComponent).getMediaState(uri) } != null }
        first.destroy()
        // The new activity restores both the position and the speed stored for b.mkv.
        start(video("b.mkv")).get().apply {
            assertEquals(42_000, player.currentPosition)
            assertEquals(1.5f, player.playbackParameters.speed)
        }

        val headers = LinkedBlockingQueue<String>()
        // Port 0 takes a free local port. The handler records each request's path and
        // Authorization header, then answers 200 only for the header value the intent passes and
        // 401 for anything else, with no body.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val authorization = exchange.requestHeaders.getFirst("Authorization") ?: ""
            headers.add("${exchange.requestURI.path} $authorization")
            exchange.sendResponseHeaders(if (authorization == "Basic dXNlcjpwYXNz") 200 else 401, -1)
            exchange.close()
        }
        server.start()
        try {
            val urls = listOf("/one.mp4", "/two.mp4").map { "http://127.0.0.1:${server.address.port}$it" }
            // The authorization extra must reach the request headers, list gives the playlist in
            // order, and the intent's data is its first item.
            val remote = start(Intent(Intent.ACTION_VIEW, Uri.parse(urls[0])).putExtra("authorization", "Basic dXNlcjpwYXNz")
                .putExtra("mediaDisk", true).putStringArrayListExtra("list", ArrayList(urls))).get()
            assertEquals(urls, remote.uris())
            assertEquals(0, remote.player.currentMediaItemIndex)
            var request: String? = null
            // This polls the queue with 10 ms waits between looper idles until the player's first
            // request has arrived.
            idleUntil { headers.poll(10, TimeUnit.MILLISECONDS)?.also { request = it } != null }
            // The first item is the one requested, and it carries the header from the extra.
            assertEquals("/one.mp4 Basic dXNlcjpwYXNz", request)
        } finally {
            // The server stops in finally, so a failed assertion doesn't leave the port bound.
            server.stop(0)
        }
    }

    /** A file:// intent for a video the library holds plays that video, and its state comes back under that uri. */
    @Test
    fun fileUriOfALibraryVideoPlaysThatVideo() {
        // Two library videos sit in one folder, and sync copies them into the repository before
        // any intent arrives.
        FakeMediaStore.install(folder, mapOf("Holiday/beach.mp4" to Triple(1L, 1L, 1L), "Holiday/sunset.mkv" to Triple(1L, 1L, 1L)))
        sync()
        val sunset = Uri.fromFile(File(folder, "Holiday/sunset.mkv"))
        start(Intent(Intent.ACTION_VIEW, sunset)).get().player.apply {
            // The playlist holds both videos of that folder, and the current item is the file uri
            // exactly as the intent gave it.
            assertEquals(2, mediaItemCount)
            assertEquals(sunset, currentMediaItem!!.localConfiguration!!.uri)
        }
        // The state is stored under the file uri, so opening that uri again resumes at 9 s.
        playAndStop(sunset, 9_000)
        assertEquals(9_000L, start(Intent(Intent.ACTION_VIEW, sunset)).get().player.currentPosition)
    }

    /** The state of videos outside MediaStore outlives the library's sync; the library lists only MediaStore's videos. */
    @Test
    fun stateOutsideMediaStoreSurvivesTheSyncAndStaysOutOfTheLists() {
        FakeMediaStore.install(folder, mapOf("Holiday/beach.mp4" to Triple(1L, 1L, 1L)))
        sync()
        // No server is started for this uri: the test only needs its stored state.
        val remote = Uri.parse("http://127.0.0.1:9/clip.mp4")
        val beach = Uri.fromFile(File(folder, "Holiday/beach.mp4"))
        playAndStop(remote, 12_000)
        playAndStop(beach, 5_000)
        // A second sync runs after both states are stored. The remote state must survive it, while
        // the video and folder lists hold only MediaStore's beach.mp4 and its Holiday folder.
        sync()
        val repository = AppComponent.localMediaRepository(component)
        assertEquals(listOf(beach.path), runBlocking { repository.getVideosFlow().first().map { it.path } })
        assertEquals(listOf(File(folder, "Holiday").path), runBlocking { repository.getFoldersFlow().first().map { it.path } })
        assertEquals(12_000L, start(Intent(Intent.ACTION_VIEW, remote)).get().player.currentPosition)
    }

    /** Moving on in the playlist (previous, next) stores the video left and restores the one reached. */
    @Test
    fun eachVideoOfThePlaylistKeepsItsOwnState() {
        // a.mp4 exists before b.mkv starts, so the playlist is a.mp4 then b.mkv, and moving to the
        // previous item reaches a.
        val a = video("a.mp4").data!!
        val player = start(video("b.mkv")).get().player
        player.seekTo(7_000)
        player.setPlaybackSpeed(1.5f)
        player.seekToPreviousMediaItem()
        // a has no stored state yet, so arriving there resets the speed to 1, and waiting for that
        // shows the switch is complete.
        idleUntil { player.playbackParameters.speed == 1f }
        player.seekTo(3_000)
        player.seekToNextMediaItem()
        // Back on b, the 1.5 speed and the 7 s position stored when it was left both return.
        idleUntil { player.playbackParameters.speed == 1.5f }
        assertEquals(7_000L, player.currentPosition)
        // Leaving a stored its 3 s position. The wait covers that write landing after the move.
        idleUntil { stored(a) != null }
        assertEquals(3_000L, stored(a)!!.position)

        // Left before its tracks are known, a video keeps its stored track choices.
        runBlocking { AppComponent.localMediaRepository(component).updateMediaState(a.toString(), 0, 1, -1, 1f) }
        playAndStop(a, 2_000)
        assertEquals(MediaState(2_000, 1, -1, 1f), stored(a))
    }

    /** Presets, 0.1 steps within 0.2..4.0, rounding on slider release, the skip-silence switch. */
    @Test
    fun speedDialogSetsPresetsStepsAndRoundsOnRelease() {
        val activity = start(video("c.mp4")).get()
        // 1.25 is not one of the slider's 0.1 steps, which is why it shows below as 1.3.
        activity.player.setPlaybackSpeed(1.25f) // as the player view's own speed menu sets it
        activity.binding.speedButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentByTag("playback_speed") as PlaybackSpeedControlsDialogFragment
        val binding = fragment.binding
        assertEquals(1.3f, binding.speedSlider.value)
        fun press(preset: Int): Float {
            binding.root.findViewWithTag<View>(preset.toString()).performClick()
            // Every press must leave the player's speed and the progress label showing the same
            // value.
            assertEquals(activity.player.playbackParameters.speed.toString(), binding.progress.text)
            return activity.player.playbackParameters.speed
        }
        // Tags 0 to 6 and 9 to 11 are fixed presets, and this map gives the speed each one sets.
        val presets = mapOf(0 to 1f, 1 to 1.5f, 2 to 2f, 3 to 2.5f, 4 to 3f, 5 to 3.5f, 6 to 4f, 9 to 1f, 10 to 0.2f, 11 to 0.5f)
        presets.forEach { (preset, speed) -> assertEquals(speed, press(preset)) }
        // Tag 7 adds 0.1 and tag 8 subtracts 0.1, kept within 0.2..4.0. From 4.0, tag 7 stays at 4
        // and tag 8 then gives 3.9. From 0.2, tag 8 stays at 0.2 and tag 7 gives 0.3.
        press(6)
        assertEquals(4f, press(7))
        assertEquals(3.9f, press(8))
        press(10)
        assertEquals(0.2f, press(8))
        assertEquals(0.3f, press(7))

        // This is 0.2 plus eleven 0.1 steps, computed in float, so it need not be exactly 1.3. The
        // release handling must turn it into exactly 1.3 for both the player and the label.
        binding.speedSlider.value = 0.2f + 0.1f * 11
        // The listener is built directly so its release handling runs without a real touch on the
        // slider.
        SpeedSliderListener(binding, fragment).onStopTrackingTouch(binding.speedSlider)
        assertEquals(1.3f, activity.player.playbackParameters.speed)
        assertEquals("1.3", binding.progress.text)

        binding.skipSilence.performClick()
        assertTrue(activity.player.skipSilenceEnabled)

        // Recreated with the dialog open (a configuration change it doesn't handle), the player starts again without it.
        val recreated = started.last().recreate().get()
        idleUntil { recreated.player.mediaItemCount > 0 }
        assertNull(recreated.supportFragmentManager.findFragmentByTag("playback_speed"))
    }

    /** The chosen track index is reported, an index past the tracks turns the type off (-1), the dialog closes. */
    @Test
    fun trackDialogReportsIndexOrMinusOneAndCloses() {
        val activity = start(video("d.mp4")).get()
        val picked = mutableListOf<Int>()
        fun pick(fragment: TrackSelectionDialogFragment, position: Int) {
            fragment.show(activity.supportFragmentManager, "tracks")
            shadowOf(Looper.getMainLooper()).idle()
            val list = (fragment.dialog as AlertDialog).listView
            list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
            shadowOf(Looper.getMainLooper()).idle()
            // Picking an item dismisses the fragment's dialog, leaving dialog null.
            assertNull(fragment.dialog)
        }
        // The audio list has two names, so position 1 is a real track and is reported as 1.
        pick(TrackSelectionDialogFragment(C.TRACK_TYPE_AUDIO, arrayOf("English", "French"), 0) { picked += it }, 1)
        // The text list has only one name, so position 1 lies past the tracks and the callback
        // receives -1.
        pick(TrackSelectionDialogFragment(C.TRACK_TYPE_TEXT, arrayOf("English"), 0) { picked += it }, 1)
        assertEquals(listOf(1, -1), picked)

        // The activity's subtitle dialog, without subtitle tracks, lists only "Disable", which turns them off.
        activity.binding.subtitleTrackButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentByTag("track_selection") as TrackSelectionDialogFragment
        val list = (fragment.dialog as AlertDialog).listView
        // With no subtitle tracks, the list holds a single entry, the one that disables subtitles.
        assertEquals(1, list.adapter.count)
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        assertTrue(C.TRACK_TYPE_TEXT in activity.player.trackSelectionParameters.disabledTrackTypes)
    }

    /** Double tap, long press, seek, volume, brightness and zoom gestures, and what a lift restores. */
    @Test
    fun gesturesSeekSetLevelsZoomAndRestoreOnLift() {
        // rememberBrightness makes the brightness gesture's level get saved to playerBrightness,
        // which the end of this test checks.
        runBlocking { app.preferencesRepository!!.updatePlayerPreferences { it.copy(rememberBrightness = true) } }
        val activity = start(video("e.mp4")).get()
        view = activity.binding.playerView
        val player = activity.player
        val (w, h) = view.width.toFloat() to view.height.toFloat()
        val y = h * 0.35f // above the controller's buttons and time bar, which take their own touches
        // lift sends the up 60 ms after down, then runs the looper. It checks that the info layout
        // is hidden and that no gesture remains active.
        fun lift(x: Float, y: Float) {
            touch(MotionEvent.ACTION_UP, x, y, 60)
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(activity.binding.infoLayout.visibility == View.VISIBLE)
            assertNull(activity.gestureHandler.activeGesture)
        }

        // A down, an up at 50 ms and a second down at 150 ms in the centre pause the playing video
        // before the second finger lifts.
        touch(MotionEvent.ACTION_DOWN, w / 2, y)
        touch(MotionEvent.ACTION_UP, w / 2, y, 50)
        touch(MotionEvent.ACTION_DOWN, w / 2, y, 150)
        assertFalse(player.playWhenReady)
        lift(w / 2, y)

        player.play()
        player.setPlaybackSpeed(1.25f)
        // Holding the down for one second of looper time makes a long press, which sets speed 2.
        // The lift then puts back 1.25.
        touch(MotionEvent.ACTION_DOWN, w / 2, y)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(2f, player.playbackParameters.speed)
        lift(w / 2, y)
        assertEquals(1.25f, player.playbackParameters.speed)

        // A horizontal swipe from w/8 to 5w/8, half the width, pauses the player while the finger
        // is down and moves it to 60 000 ms. Lifting the finger resumes play.
        swipe(w / 8, y, w * 5 / 8, y)
        assertFalse(player.playWhenReady)
        assertEquals(60_000L, player.currentPosition)
        lift(w * 5 / 8, y)
        assertTrue(player.playWhenReady)

        val audio = activity.getSystemService(AudioManager::class.java)!!
        val max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC)
        // An upward swipe of a quarter of the height on the right side raises the volume by max/4,
        // rounded and capped at max. For volume 5 and max 15, the expected volume is round(8.75) =
        // 9.
        swipe(w * 3 / 4, y, w * 3 / 4, y - h / 4)
        assertEquals((volume + max / 4f).roundToInt().coerceAtMost(max), audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertTrue(activity.binding.volumeGestureLayout.visibility == View.VISIBLE)
        lift(w * 3 / 4, y - h / 4)
        assertFalse(activity.binding.volumeGestureLayout.visibility == View.VISIBLE)

        // The same upward swipe on the left side sets the window brightness to 0.75.
        swipe(w / 4, y, w / 4, y - h / 4)
        assertEquals(0.75f, activity.window.attributes.screenBrightness, 0.001f)
        lift(w / 4, y - h / 4)
        assertFalse(activity.binding.brightnessGestureLayout.visibility == View.VISIBLE)
        // The saved level reaches player preferences asynchronously, so the test polls for it.
        idleUntil { runBlocking { app.preferencesRepository!!.playerPreferences.first() }.playerBrightness == 0.75f }

        // One finger goes down, then a second at ±100 px from the centre. The fingers spread to
        // ±125 and ±150, and the surface view is then expected at scale 1.2.
        pinch(MotionEvent.ACTION_DOWN, w / 2 - 100, 0f, 1)
        // The action's pointer-index bits mark pointer 1 as the finger going down.
        pinch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), w / 2 - 100, w / 2 + 100)
        pinch(MotionEvent.ACTION_MOVE, w / 2 - 125, w / 2 + 125)
        pinch(MotionEvent.ACTION_MOVE, w / 2 - 150, w / 2 + 150)
        assertEquals(1.2f, view.videoSurfaceView!!.scaleX, 0.001f)
        pinch(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), w / 2 - 150, w / 2 + 150)
        // Both fingers lift, and scaleY still reads 1.2, so the zoom outlasts the gesture.
        lift(w / 2 - 150, y)
        assertEquals(1.2f, view.videoSurfaceView!!.scaleY, 0.001f)
    }

    /** Gesture settings: seek, vertical and zoom gestures off do nothing; the volume gesture shows the system panel and boosts. */
    @Test
    @Config(shadows = [VolumeFlags::class])
    fun gestureSettingsTurnGesturesOffAndBoostTheVolume() {
        // With all three gesture switches off, the swipes and pinch below must leave position 0,
        // volume at max and scale 1.
        runBlocking { app.preferencesRepository!!.updatePlayerPreferences { it.copy(useSeekControls = false, useSwipeControls = false, useZoomControls = false) } }
        val off = start(video("f.mp4")).get()
        view = off.binding.playerView
        val (w, y) = view.width.toFloat() to view.height * 0.35f
        val audio = off.getSystemService(AudioManager::class.java)!!
        val max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Volume starts at max, so a vertical swipe that worked would visibly lower it.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0)
        swipe(w / 8, y, w * 5 / 8, y)
        touch(MotionEvent.ACTION_UP, w * 5 / 8, y, 60)
        // This vertical swipe runs downward on the right side, from y/2 to y.
        swipe(w * 3 / 4, y / 2, w * 3 / 4, y)
        touch(MotionEvent.ACTION_UP, w * 3 / 4, y, 60)
        pinch(MotionEvent.ACTION_DOWN, w / 2 - 100, 0f, 1)
        pinch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), w / 2 - 100, w / 2 + 100)
        pinch(MotionEvent.ACTION_MOVE, w / 2 - 125, w / 2 + 125)
        pinch(MotionEvent.ACTION_MOVE, w / 2 - 150, w / 2 + 150)
        assertEquals(listOf(0L, max, 1f), listOf(off.player.currentPosition, audio.getStreamVolume(AudioManager.STREAM_MUSIC), view.videoSurfaceView!!.scaleX))
        // The seek swipe did not pause the player either.
        assertTrue(off.player.playWhenReady)

        // This resets every player preference to its default except enableVolumeBoost, so the
        // gestures are on again.
        runBlocking { app.preferencesRepository!!.updatePlayerPreferences { PlayerPreferences(enableVolumeBoost = true) } }
        val on = start(video("g.mp4")).get()
        view = on.binding.playerView
        on.getSystemService(AudioManager::class.java)!!.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0)
        // Swiping up at max volume goes past it. The system panel is requested with FLAG_SHOW_UI,
        // and the label shows 125% of max, rounded (max 15 gives 19). The loudness enhancer gets a
        // positive gain.
        swipe(w * 3 / 4, y, w * 3 / 4, y - view.height / 4f)
        assertEquals(AudioManager.FLAG_SHOW_UI, VolumeFlags.flags)
        assertEquals((max * 1.25f).roundToInt().toString(), on.binding.volumeText.text)
        assertTrue(on.loudnessEnhancer!!.enabled && on.loudnessEnhancer!!.targetGain > 0f)
    }

    /** Player settings: autoplay, preferred languages, audio focus, pause on headset disconnect, decoder priority, auto PiP. */
    @Test
    fun playerSettingsConfigureThePlayer() {
        // This is Robolectric's shadow of the audio manager, used to read the last audio focus
        // request.
        val audio = shadowOf(app.getSystemService(AudioManager::class.java))
        // True when MidiRenderer comes before MediaCodecAudioRenderer among the player's
        // renderers. If either name is missing, indexOf gives -1, the range check fails and the
        // result is false.
        fun PlayerActivity.appFirst() = (0 until player.rendererCount).map { player.getRenderer(it).name }
            .run { indexOf("MidiRenderer") in 0 until indexOf("MediaCodecAudioRenderer") }
        // Sends the becoming-noisy broadcast, runs the looper, and tells whether the player has
        // paused.
        fun PlayerActivity.noisyPauses(): Boolean {
            app.sendBroadcast(Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
            shadowOf(Looper.getMainLooper()).idle()
            return !player.playWhenReady
        }
        runBlocking {
            app.preferencesRepository!!.updatePlayerPreferences {
                it.copy(autoplay = false, autoPip = true, preferredAudioLanguage = "de", preferredSubtitleLanguage = "fr",
                    requireAudioFocus = false, pauseOnHeadsetDisconnect = false, decoderPriority = DecoderPriority.PREFER_APP)
            }
        }
        val set = start(video("f.mp4"))
        set.get().apply {
            // With autoplay off, the player pauses at the end of each media item.
            assertTrue(player.pauseAtEndOfMediaItems)
            assertEquals(listOf("de"), player.trackSelectionParameters.preferredAudioLanguages)
            assertEquals(listOf("fr"), player.trackSelectionParameters.preferredTextLanguages)
            // With requireAudioFocus off, no focus request reaches the audio manager.
            assertNull(audio.lastAudioFocusRequest)
            assertFalse(noisyPauses())
            assertTrue(appFirst())
        }
        // userLeaving with autoPip on puts the activity into picture-in-picture.
        assertTrue(set.userLeaving().get().isInPictureInPictureMode)

        // PlayerPreferences() restores the defaults, and each check below then expects the
        // opposite result from the first activity.
        runBlocking { app.preferencesRepository!!.updatePlayerPreferences { PlayerPreferences() } }
        val defaults = start(video("g.mp4"))
        assertFalse(defaults.userLeaving().get().isInPictureInPictureMode)
        defaults.get().apply {
            assertFalse(player.pauseAtEndOfMediaItems)
            assertEquals(listOf<String>(), player.trackSelectionParameters.preferredAudioLanguages)
            assertNotNull(audio.lastAudioFocusRequest)
            assertTrue(noisyPauses())
            assertFalse(appFirst())
        }
    }

    /** Subtitle settings style the player's subtitle view: font, bold, background, embedded styles, or the system style. */
    @Test
    fun subtitleSettingsStyleTheSubtitleView() {
        // Reads a private field of the player view's subtitle view by reflection, returned as Any.
        fun PlayerActivity.subtitles(field: String): Any = ReflectionHelpers.getField(binding.playerView.subtitleView!!, field)
        runBlocking {
            app.preferencesRepository!!.updatePlayerPreferences { it.copy(subtitleFont = Font.MONOSPACE, subtitleTextBold = false, applyEmbeddedStyles = false) }
        }
        start(video("h.mp4")).get().apply {
            val style = subtitles("style") as CaptionStyleCompat
            // Font.MONOSPACE becomes Typeface.MONOSPACE, the background is transparent, and
            // embedded styles are turned off.
            assertEquals(listOf(Typeface.MONOSPACE, Color.TRANSPARENT, false), listOf(style.typeface, style.backgroundColor, subtitles("applyEmbeddedStyles")))
        }
        runBlocking { app.preferencesRepository!!.updatePlayerPreferences { it.copy(useSystemCaptionStyle = true) } }
        // useSystemCaptionStyle replaces the chosen font, so the typeface is no longer monospace.
        assertNotEquals(Typeface.MONOSPACE, (start(video("i.mp4")).get().subtitles("style") as CaptionStyleCompat).typeface)
    }
}

/** Keeps the flags of the last stream volume change, which Robolectric's audio manager drops. */
@Implements(AudioManager::class)
class VolumeFlags : ShadowAudioManager() {
    @Implementation
    override fun setStreamVolume(streamType: Int, index: Int, flags: Int) {
        // The flags are recorded first, and the call then goes on to the base shadow, so the
        // stream volume still changes.
        VolumeFlags.flags = flags
        super.setStreamVolume(streamType, index, flags)
    }

    companion object {
        /**
         * The value is kept in the companion so a test can read it without reaching the shadow
         * instance.
         */
        var flags = 0
    }
}
