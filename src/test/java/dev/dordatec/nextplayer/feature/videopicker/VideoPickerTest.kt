/*
 * Robolectric tests drive MainActivity's video picker over a FakeMediaStore and check the picker's
 * sort and folder rules directly through SharedModule. A test first installs the store. Most tests
 * then let the MediaSynchronizer copy its rows into the app's media database and seed playback
 * state through the DAO, keyed by the stored URI. Only then is the activity launched, so the first
 * screen already reflects that state. Helpers find Compose nodes by text, wait up to ten seconds
 * for them to appear or vanish, and open a row's overflow menu.
 */
package dev.dordatec.nextplayer.feature.videopicker

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.View
import com.google.android.material.internal.SortComparator
import com.mikepenz.aboutlibraries.entity.Library
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import model.LibraryItem
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ActivityScenario
import app.media.db.MediaDatabase
import common.SharedModule
import dev.dordatec.nextplayer.AppComponent
import dev.dordatec.nextplayer.MainActivity
import dev.dordatec.nextplayer.NextPlayerApplication
import dev.dordatec.nextplayer.ViewModelFactory
import dev.dordatec.nextplayer.restartComposeUiDispatcher
import dev.dordatec.nextplayer.textColor
import dev.dordatec.nextplayer.core.media.sync.MediaSynchronizer
import dev.dordatec.nextplayer.feature.videopicker.navigation.PLAYER_ACTIVITY
import dev.dordatec.nextplayer.settings.screens.medialibrary.FolderPreferencesUiState
import dev.dordatec.nextplayer.settings.screens.medialibrary.MediaLibraryPreferencesViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import dev.dordatec.nextplayer.core.model.VideoPickerPreferences
import dev.dordatec.nextplayer.core.model.SortBy
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideoPickerTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun restartDispatcher() = restartComposeUiDispatcher()
    /**
     * JUnit makes a new instance for each test, so these fields are read from that test's
     * application.
     */
    private val app = RuntimeEnvironment.getApplication() as NextPlayerApplication
    private val component = app.generatedComponent() as AppComponent
    /**
     * This is the same folder that FakeMediaStore.install(spec) writes under.
     */
    private val root = File(app.filesDir, "storage")
    /**
     * A getter, so each use asks the provider again.
     */
    private val dao get() = (component.mediaDatabaseProvider.get() as MediaDatabase).mediaDao()

    /**
     * Five videos in two folders. Movies holds a (300 B, 40 s, date 1,000) and b (100 B, 30 s,
     * 3,000). Camera holds c (200 B, 20 s, 2,000), d (10 B, 1 s, 100) and movie (50 B, 5 s, 500),
     * a name without a dot. The expected orders below are worked from these numbers.
     */
    private fun install(): FakeMediaStore {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        return FakeMediaStore.install(
            root,
            mapOf(
                "Movies/a.mp4" to Triple(300L, 40_000L, 1_000L),
                "Movies/b.mkv" to Triple(100L, 30_000L, 3_000L),
                "Camera/c.mp4" to Triple(200L, 20_000L, 2_000L),
                "Camera/d.mp4" to Triple(10L, 1_000L, 100L),
                "Camera/movie" to Triple(50L, 5_000L, 500L),
            ),
        )
    }

    /**
     * Looks the name up in the media database's first emission and returns its URI string. It
     * throws if that name has not been stored yet.
     */
    private fun uriOf(name: String) = runBlocking(Dispatchers.IO) { dao.getAll().first().first { it.name == name }.uriString }

    /**
     * waitUntil throws once 10 s pass without a match.
     */
    private fun waitFor(text: String) = compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun gone(text: String) = compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty() }

    /**
     * Limiting the More menu button to one under a node with the row's text picks that row's
     * button among the many on screen.
     */
    private fun menu(name: String, item: String) {
        compose.onNode(hasContentDescription("More menu") and hasAnyAncestor(hasText(name))).performClick()
        compose.onNodeWithText(item).performClick()
    }

    /**
     * The new name is typed without an extension, and the assertions expect the old extension to
     * be kept.
     */
    private fun rename(name: String, to: String) {
        menu(name, "Rename")
        compose.onNode(hasSetTextAction()).performTextReplacement(to)
        compose.onNodeWithText("Okay").performClick()
    }

    /**
     * Gives the top edge of the node in root coordinates; exactly one node must carry the text.
     */
    private fun top(text: String) = compose.onNode(hasText(text)).fetchSemanticsNode().boundsInRoot.top

    /** MainActivity opens on the picker: folders, a folder's videos with played progress, rename, play, sort. */
    @Test
    fun pickerListsSortsRenamesAndOpensVideos() {
        install()
        runBlocking(Dispatchers.IO) {
            (component.mediaSynchronizerProvider.get() as MediaSynchronizer).refresh()
            // Position 10,000 ms of a.mp4's 40,000 ms is what the progress bar below shows as
            // 0.25.
            dao.updateMediumState(uriOf("a.mp4"), 10_000, null, null, null, 1)
        }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitFor("Camera")
            // Camera's row sums its three videos: 200 + 10 + 50 = 260 bytes.
            compose.onNodeWithText("3 videos • 260 B").assertExists()
            compose.onNodeWithText("Movies").performClick()
            waitFor("b.mkv")
            compose.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo(0.25f, 0f..1f))).assertExists()

            rename("a.mp4", "clip")
            waitFor("clip.mp4")
            assertTrue(File(root, "Movies/clip.mp4").exists() && !File(root, "Movies/a.mp4").exists())

            // Clicking a video starts the player activity with the video's stored URI as its data.
            compose.onNodeWithText("b.mkv").performClick()
            scenario.onActivity {
                val intent = shadowOf(it).nextStartedActivity
                assertEquals(PLAYER_ACTIVITY, intent.component!!.className)
                assertEquals(Uri.parse(uriOf("b.mkv")), intent.data)
            }

            compose.onNodeWithContentDescription("Navigate up").performClick()
            compose.onNodeWithContentDescription("Quick settings").performClick()
            // Quick settings switch to size order and toggle grouping, after which videos of both
            // folders appear on one screen.
            compose.onNodeWithText("Size").performClick()
            compose.onNodeWithText("Group videos").performClick()
            compose.onNodeWithText("Done").performClick()
            waitFor("d.mp4")
            // The sizes are 10, 50, 100 and 200 B, so ascending size order places them top to
            // bottom and their tops must already be sorted. clip.mp4, at 300 B, is left out.
            val order = listOf("d.mp4", "movie", "b.mkv", "c.mp4").map(::top)
            assertEquals(order.sorted(), order)

            rename("movie", "clip2")
            // A name without a dot is expected to come back on disk with "movie" as its extension.
            waitFor("clip2.movie")
            assertTrue(File(root, "Camera/clip2.movie").exists())
        }
    }

    /** "Mark last played media": the video played last stands out in the picker while the setting is on. */
    @Test
    fun pickerMarksTheLastPlayedVideo() {
        install()
        runBlocking(Dispatchers.IO) {
            (component.mediaSynchronizerProvider.get() as MediaSynchronizer).refresh()
            // The last argument orders played videos: b.mkv's 2 beats a.mp4's 1, which makes b.mkv
            // the last played.
            dao.updateMediumState(uriOf("a.mp4"), 0, null, null, null, 1)
            dao.updateMediumState(uriOf("b.mkv"), 0, null, null, null, 2)
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor("Movies")
            compose.onNodeWithText("Movies").performClick()
            waitFor("b.mkv")
            // The mark counts as present while b.mkv's textColor differs from a.mp4's.
            fun marked() = compose.onNodeWithText("b.mkv").textColor() != compose.onNodeWithText("a.mp4").textColor()
            compose.waitUntil(10_000) { marked() }
            // Turning the setting off must make the two colours equal again without a relaunch.
            runBlocking { component.localPreferencesRepository().updateApplicationPreferences { it.copy(markLastPlayedMedia = false) } }
            compose.waitUntil(10_000) { !marked() }
        }
    }

    /** A folder's and a video's menu delete them after the confirmation and MediaStore's consent; a refused rename asks it too. */
    @Test
    fun pickerDeletesAndRenamesWithConsent() {
        val store = install()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            // Holds the request already answered, so each allow call waits for a new one.
            var answered: Any? = null
            fun allow() { // as the system does when the user allows it
                // Up to 1,000 rounds of about 10 ms idle the main looper until the activity has
                // launched an intent sender request other than the one last answered. Once such a
                // request is there, the remaining rounds do nothing.
                repeat(1_000) { if (shadowOf(activity).lastIntentSenderRequest in listOf(null, answered)) shadowOf(Looper.getMainLooper()).idle().also { Thread.sleep(10) } }
                val request = shadowOf(activity).lastIntentSenderRequest.also { answered = it }
                // Grants consent by deleting each requested row, as the system would, before
                // RESULT_OK goes to the activity's result registry under the request's code.
                store.requested.forEach { app.contentResolver.delete(it, null, null) }
                activity.activityResultRegistry.dispatchResult(request.requestCode, Activity.RESULT_OK, null)
            }
            waitFor("Camera")
            // Deleting a folder asks for all of its videos at once, and the dialog lists them,
            // movie among them.
            menu("Camera", "Delete")
            compose.onNodeWithText("Delete folder").assertExists()
            compose.onNodeWithText("movie").assertExists()
            compose.onNodeWithText("Okay").performClick()
            allow()
            gone("Camera")

            compose.onNodeWithText("Movies").performClick()
            waitFor("b.mkv")
            menu("b.mkv", "Delete")
            compose.onNodeWithText("Okay").performClick()
            allow()
            gone("b.mkv")
            // The next update throws a RecoverableSecurityException, so the rename must ask for
            // consent and then succeed. allow's deletes reach only b.mkv's already removed row, so
            // they change nothing.
            store.refusedWrites = 1
            rename("a.mp4", "clip")
            allow()
            waitFor("clip.mp4")
        }
    }

    /** A folder whose name holds "%" opens with its videos. */
    @Test
    fun folderWithPercentInItsNameOpens() {
        // Granted here because this test installs its own one-folder store instead of calling
        // install().
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        FakeMediaStore.install(root, mapOf("50% off/deal.mp4" to Triple(1L, 1_000L, 1L)))
        ActivityScenario.launch(MainActivity::class.java).use {
            // "%" is a wildcard in SQL LIKE patterns, and the folder must still open with its own
            // video.
            waitFor("50% off")
            compose.onNodeWithText("50% off").performClick()
            waitFor("deal.mp4")
        }
    }

    /** Without the media permission the picker says why it needs it and offers to ask. */
    @Test
    fun pickerAsksForTheMissingPermission() {
        install()
        val synchronizer = component.mediaSynchronizerProvider.get() as MediaSynchronizer
        // State is stored while the videos are still visible, so the checks below can show that it
        // outlives them.
        runBlocking(Dispatchers.IO) { synchronizer.refresh(); dao.updateMediumState(uriOf("a.mp4"), 10_000, null, null, null, 1) }
        // Revoked, the permission leaves MediaStore showing none of the videos; their stored state stays.
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        // A fresh empty store replaces the five videos, so the next refresh sees neither the
        // permission nor any video. It must return false and keep a.mp4's position.
        FakeMediaStore.install(root, emptyMap())
        assertFalse(runBlocking { synchronizer.refresh() })
        assertEquals(10_000L, runBlocking(Dispatchers.IO) { dao.get(uriOf("a.mp4"))!!.playbackPosition })
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor("Grant permission")
            compose.onNodeWithText("Next Player needs the READ_MEDIA_VIDEO permission to show your videos.").assertExists()
            compose.onNodeWithText("Camera").assertDoesNotExist()
        }
    }

    /** Each sort order of videos and folders, the order switched off, and excluded folders (media library settings). */
    @Test
    fun sortOrdersAndExcludedFolders() {
        install()
        val preferences = component.localPreferencesRepository()
        // Reads the picker's video and folder lists straight from the repository, without the UI.
        val module = SharedModule(AppComponent.localMediaRepository(component), preferences)
        // Stores p as the picker preferences, then returns names from the first emission: folder
        // names, or video names with their extensions.
        fun sorted(p: VideoPickerPreferences, folders: Boolean = false): List<String> = runBlocking(Dispatchers.IO) {
            preferences.updateApplicationPreferences { it.copy(videoPicker = p) }
            if (folders) module.folders().first().map { it.name } else module.videos(null).first().map { it.nameWithExtension }
        }
        runBlocking(Dispatchers.IO) {
            (component.mediaSynchronizerProvider.get() as MediaSynchronizer).refresh()
            // Only a and c are played, a at 1,000 and c at 2,000.
            dao.updateMediumState(uriOf("a.mp4"), 0, null, null, null, 1_000)
            dao.updateMediumState(uriOf("c.mp4"), 0, null, null, null, 2_000)
        }
        // The default is name ascending. By size the order is d 10, movie 50, b 100, c 200, a 300.
        // By date it is d 100, movie 500, a 1,000, c 2,000, b 3,000. By duration it is d 1 s,
        // movie 5 s, c 20 s, b 30 s, a 40 s.
        assertEquals(listOf("a.mp4", "b.mkv", "c.mp4", "d.mp4", "movie"), sorted(VideoPickerPreferences()))
        assertEquals(listOf("movie", "d.mp4", "c.mp4", "b.mkv", "a.mp4"), sorted(VideoPickerPreferences(isSortAscending = false)))
        assertEquals(listOf("d.mp4", "movie", "b.mkv", "c.mp4", "a.mp4"), sorted(VideoPickerPreferences(sortBy = SortBy.SIZE)))
        assertEquals(listOf("d.mp4", "movie", "a.mp4", "c.mp4", "b.mkv"), sorted(VideoPickerPreferences(sortBy = SortBy.DATE)))
        assertEquals(listOf("d.mp4", "movie", "c.mp4", "b.mkv", "a.mp4"), sorted(VideoPickerPreferences(sortBy = SortBy.DURATION)))
        // Last played puts c (2,000) before a (1,000), newest first, then the unplayed videos by
        // name.
        assertEquals(listOf("c.mp4", "a.mp4", "b.mkv", "d.mp4", "movie"), sorted(VideoPickerPreferences(sortBy = SortBy.LAST_PLAYED)))
        // With sorting off, sortBy has no effect and the list follows the order of the full paths,
        // Camera/ before Movies/.
        assertEquals(listOf("c.mp4", "d.mp4", "movie", "a.mp4", "b.mkv"), sorted(VideoPickerPreferences(sortBy = SortBy.SIZE, isSortEnabled = false)))
        assertEquals(listOf("Camera", "Movies"), sorted(VideoPickerPreferences(), folders = true))
        // Counts are Movies 2 and Camera 3; sizes are Camera 260 B and Movies 400 B. Movies holds
        // the newest video (3,000 against 2,000), so it leads when dates run descending.
        assertEquals(listOf("Movies", "Camera"), sorted(VideoPickerPreferences(sortBy = SortBy.COUNT), folders = true))
        assertEquals(listOf("Camera", "Movies"), sorted(VideoPickerPreferences(sortBy = SortBy.SIZE), folders = true))
        assertEquals(listOf("Movies", "Camera"), sorted(VideoPickerPreferences(sortBy = SortBy.DATE, isSortAscending = false), folders = true))
        // the material comparators of the same class: views by top, pairs by first, libraries by lower-case name
        assertTrue(SortComparator(0).compare(View(app).apply { top = 1 }, View(app).apply { top = 5 }) < 0)
        assertTrue(SortComparator(2).compare("b" to 1, "a" to 2) > 0)
        fun library(name: String) = LibraryItem(Library("id", null, name, null, null, persistentListOf(), null, null, persistentSetOf(), persistentSetOf()))
        // A plain compare would put "Beta" first, since 'B' sorts before 'a'; comparing in lower
        // case puts alpha first.
        assertTrue(SortComparator(10).compare(library("alpha"), library("Beta")) < 0)

        // the media library settings list every folder; an excluded one leaves the picker
        val settings = ViewModelFactory(component, null, 4).get() as MediaLibraryPreferencesViewModel
        // The folder is excluded by its full path under the store root, which is the form the
        // preferences are checked for below.
        val camera = File(root, "Camera").path
        settings.updateExcludeFolderList(camera)
        // A collector keeps uiState observed while the loop below polls its value.
        settings.viewModelScope.launch { settings.uiState.collect {} }
        repeat(300) {
            // return@repeat ends only the current round. Once both conditions hold, the remaining
            // rounds return at once without idling. After 300 rounds, about 3 s, the test goes on
            // either way.
            if (settings.uiState.value is FolderPreferencesUiState.Success && camera in settings.preferences.value.excludeFolders) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The cast fails if the screen never reached Success.
        assertEquals(listOf("Camera", "Movies"), (settings.uiState.value as FolderPreferencesUiState.Success).folders.map { it.name })
        assertEquals(listOf("Movies"), runBlocking(Dispatchers.IO) { module.folders().first().map { it.name } })
    }
}
