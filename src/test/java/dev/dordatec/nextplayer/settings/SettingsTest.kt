/*
 * Robolectric tests of the settings part of the app. Through MainActivity they walk every settings
 * screen, change stored values and reset them, and open licences. Directly, they check that
 * LocalPreferencesRepository values persist in files and that the shared list item and
 * confirmation dialog report clicks. click scrolls a lazy list to a node that is not composed yet.
 * await polls a condition while idling the main looper, since the preference writes are checked by
 * polling after the click returns.
 */
package dev.dordatec.nextplayer.settings

import android.Manifest
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import app.ui.components.ListItems
import com.mikepenz.aboutlibraries.ui.compose.DialogRestart
import dev.dordatec.nextplayer.MainActivity
import dev.dordatec.nextplayer.NextPlayerApplication
import dev.dordatec.nextplayer.core.data.repository.LocalPreferencesRepository
import dev.dordatec.nextplayer.core.model.ApplicationPreferences
import dev.dordatec.nextplayer.core.model.DecoderPriority
import dev.dordatec.nextplayer.core.model.PlayerPreferences
import dev.dordatec.nextplayer.core.model.ThemeConfig
import dev.dordatec.nextplayer.feature.videopicker.FakeMediaStore
import dev.dordatec.nextplayer.restartComposeUiDispatcher
import dev.dordatec.nextplayer.settings.screens.appearance.AppearanceDefaults
import dev.dordatec.nextplayer.settings.screens.appearance.AppearancePreferencesViewModel
import dev.dordatec.nextplayer.settings.screens.appearance.AppearanceState
import dev.dordatec.nextplayer.settings.screens.audio.AudioDefaults
import dev.dordatec.nextplayer.settings.screens.audio.AudioPreferencesViewModel
import dev.dordatec.nextplayer.settings.screens.audio.AudioState
import dev.dordatec.nextplayer.settings.screens.decoder.DecoderDefaults
import dev.dordatec.nextplayer.settings.screens.decoder.DecoderPreferencesViewModel
import dev.dordatec.nextplayer.settings.screens.decoder.DecoderState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import model.Font
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun restartDispatcher() = restartComposeUiDispatcher()

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Getters, so each use reads the current test's application and its repository.
     */
    private val app get() = RuntimeEnvironment.getApplication() as NextPlayerApplication
    private val repository get() = app.preferencesRepository as LocalPreferencesRepository
    /**
     * Both read one value of the flow and block until it arrives.
     */
    private fun appPreferences() = runBlocking { repository.applicationPreferences.first() }
    private fun playerPreferences() = runBlocking { repository.playerPreferences.first() }

    private fun click(text: String) {
        // A node outside the visible part of a lazy list is not in the tree, so the scrollable
        // container is scrolled to it first. onNode needs exactly one scrollable node on screen.
        if (compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty()) {
            compose.onNode(hasScrollAction()).performScrollToNode(hasText(text))
        }
        compose.onNodeWithText(text).performClick()
    }
    private fun navigateUp() = compose.onNodeWithContentDescription("Navigate up").performClick()

    private fun openSettings() {
        // The settings button is clicked only once the home screen's title has been composed.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Next Player")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Settings").performClick()
        compose.onNodeWithText("Settings").assertExists()
    }

    /** The settings root opens every settings screen (and the folders screen) and comes back. */
    @Test
    fun settingsRootOpensEachScreenAndNavigatesBack() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        // A store with one Movies folder gives the folders screen an entry to exclude.
        FakeMediaStore.install(folder.newFolder(), mapOf("Movies/a.mp4" to Triple(1L, 1L, 1L)))
        ActivityScenario.launch(MainActivity::class.java).use {
            openSettings()
            listOf(
                "Appearance" to "Dark theme", "Media library" to "Mark last played media", "Player" to "Resume",
                "Decoder" to "Decoder priority", "Audio" to "Preferred audio language", "Subtitle" to "Subtitle font",
            ).forEach { (screen, item) ->
                click(screen)
                compose.onNodeWithText(item).assertExists()
                navigateUp()
                compose.onNodeWithText("Settings").assertExists()
            }
            click("Media library")
            click("Manage folders")
            compose.onNodeWithText("Mark last played media").assertDoesNotExist()
            compose.onNodeWithText("Manage folders").assertExists()
            compose.waitUntil(5_000) { compose.onAllNodes(hasText("Movies")).fetchSemanticsNodes().isNotEmpty() }
            // Clicking a folder excludes it; the stored entry must be the only one and must end in
            // Movies.
            click("Movies")
            await { appPreferences().excludeFolders.singleOrNull()?.endsWith("Movies") == true }
            // Three steps back (folders, media library, settings) end on the home screen.
            navigateUp()
            navigateUp()
            navigateUp()
            compose.onNodeWithText("Next Player").assertExists()
        }
    }

    /** Screens show the stored values and change them; reset puts the defaults back. */
    @Test
    fun preferenceScreensShowChangeAndResetStoredValues() {
        // Stored before launch so that the Appearance screen opens showing On.
        runBlocking { repository.updateApplicationPreferences { it.copy(themeConfig = ThemeConfig.ON) } }
        ActivityScenario.launch(MainActivity::class.java).use {
            openSettings()
            click("Appearance")
            compose.waitUntil(5_000) { compose.onAllNodes(hasText("On")).fetchSemanticsNodes().isNotEmpty() }
            click("Dynamic theme")
            // One click turning the value false means that it starts true.
            await { !appPreferences().useDynamicColors }
            click("Dark theme")
            click("Off")
            await { appPreferences().themeConfig == ThemeConfig.OFF }
            // Reset returns every application preference to its default, so the whole object must
            // equal ApplicationPreferences(), theme included.
            compose.onNodeWithContentDescription("Default").performClick()
            await { appPreferences() == ApplicationPreferences() }
            compose.onNodeWithText("System default").assertExists()
            navigateUp()

            click("Decoder")
            click("Decoder priority")
            click("Prefer app decoders")
            await { playerPreferences().decoderPriority == DecoderPriority.PREFER_APP }
            navigateUp()
            click("Audio")
            click("Preferred audio language")
            click("Afrikaans")
            // The list shows language names and stores their codes.
            await { playerPreferences().preferredAudioLanguage == "af" }
            // The language list is closed with Done, while the font choice above needs no such
            // step.
            click("Done")
            navigateUp()
            click("Subtitle")
            click("Subtitle font")
            click("Monospace")
            await { playerPreferences().subtitleFont == Font.MONOSPACE }
            compose.onNodeWithText("Monospace").assertExists()
            click("Subtitle text encoding")
            click("Big5")
            await { playerPreferences().subtitleTextEncoding == "Big5" }
            click("Done")
            navigateUp()
            click("Player")
            click("Resume")
            await { !playerPreferences().resume }
        }
    }

    /** Rules: values outlive their repository (a new one on the same files reads them); reset stores the defaults. */
    @Test
    fun valuesPersistAcrossRepositoriesAndResetRestoresDefaults() {
        val dir = folder.newFolder()
        // Only getFilesDir is redirected, so both repositories share a temporary directory apart
        // from the app's own files.
        val context = object : ContextWrapper(app) {
            override fun getFilesDir() = dir
        }
        val job1 = Job()
        // job1 owns the first repository's scope, so cancelling it ends that repository's work.
        val first = LocalPreferencesRepository(context, CoroutineScope(Dispatchers.IO + job1))
        runBlocking { first.updateApplicationPreferences { it.copy(themeConfig = ThemeConfig.ON) } }
        runBlocking { first.updatePlayerPreferences { it.copy(preferredAudioLanguage = "en") } }
        val appearance1 = AppearancePreferencesViewModel(first)
        val audio1 = AudioPreferencesViewModel(first)
        await { appearance1.uiState.value.themeConfig == ThemeConfig.ON && audio1.uiState.value.preferredAudioLanguage == "en" }
        appearance1.toggleUseHighContrastDarkTheme()
        audio1.toggleEnableVolumeBoost()
        await { runBlocking { first.playerPreferences.first().enableVolumeBoost && first.applicationPreferences.first().useHighContrastDarkTheme } }
        runBlocking { first.updatePlayerPreferences { it.copy(decoderPriority = DecoderPriority.DEVICE_ONLY) } }
        // Cancelling and joining job1 finishes the first repository's coroutines before a second
        // repository opens the same files.
        runBlocking { job1.cancel(); job1.join() }

        val second = LocalPreferencesRepository(context, CoroutineScope(Dispatchers.IO + Job()))
        val appearance = AppearancePreferencesViewModel(second)
        val audio = AudioPreferencesViewModel(second)
        val decoder = DecoderPreferencesViewModel(second)
        await { decoder.uiState.value.decoderPriority == DecoderPriority.DEVICE_ONLY && audio.uiState.value.enableVolumeBoost && appearance.uiState.value.useHighContrastDarkTheme }
        assertEquals(AppearanceState(ThemeConfig.ON, true, true), appearance.uiState.value)

        // Setting each state to its defaults is expected to store them, so both preference objects
        // must come back equal to their defaults.
        appearance.uiState.update { AppearanceState(AppearanceDefaults) }
        audio.uiState.update { AudioState(AudioDefaults) }
        decoder.uiState.update { DecoderState(DecoderDefaults) }
        await { runBlocking { second.applicationPreferences.first() == ApplicationPreferences() && second.playerPreferences.first() == PlayerPreferences() } }
    }

    /** List item with switch, texts and icon respond; the confirmation dialog (DialogRestart kind 1) confirms or cancels. */
    @Test
    fun sharedComponentsRenderAndRespond() {
        val calls = mutableListOf<String>()
        // A bare activity hosts the components on their own, outside the app's navigation.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            Column {
                var checked by remember { mutableStateOf(false) }
                // Each callback records its name, and the switch also flips checked so that the
                // toggle can be seen to change.
                ListItems.ListItem("Folders", "Excluded ones", Icons.Rounded.Settings, true, checked, { calls += "open" }, { calls += "switch"; checked = !checked })
                // With false here, neither callback may fire: the expected calls contain no
                // "locked".
                ListItems.ListItem("Locked", null, null, false, true, { calls += "locked" }, { calls += "locked" })
                DialogRestart("Delete these files?", { calls += "confirm" }, { calls += "cancel" }, listOf("a.mp4", "b.mkv"), Modifier, 0).invoke(currentComposer, 0)
            }
        }
        click("Excluded ones")
        // The first toggleable node is the first item's switch, off before the click and on after
        // it.
        compose.onAllNodes(isToggleable())[0].assertIsOff().performClick().assertIsOn()
        click("Locked")
        compose.onNode(isDialog()).assertExists()
        compose.onNodeWithText("b.mkv").assertExists()
        // Nothing here hides the dialog after Okay, so Cancel can be clicked as well.
        click("Okay")
        click("Cancel")
        assertEquals(listOf("open", "switch", "confirm", "cancel"), calls)
    }

    /** The licences list shows the shipped libraries; a licence with text opens a dialog, one without opens its page. */
    @Test
    fun licencesOpenInADialogOrTheirPage() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openSettings()
            click("About")
            // The list fills in asynchronously; the AboutLibraries entry shows that it has loaded.
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("AboutLibraries")).fetchSemanticsNodes().isNotEmpty() }
            // This library has licence text, so a dialog opens and no activity starts.
            click("OkHttp")
            compose.onNode(isDialog()).assertExists()
            assertNull(shadowOf(app).nextStartedActivity)
            click("OK")
            compose.onNode(isDialog()).assertDoesNotExist()
            // This one has no text, so clicking it opens its licence page as an ACTION_VIEW intent
            // instead of a dialog.
            click("Hutool")
            compose.onNode(isDialog()).assertDoesNotExist()
            val page = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, page.action)
            assertEquals("https://license.coscl.org.cn/MulanPSL2", page.dataString)
            compose.onNodeWithContentDescription("Source").performClick()
            assertEquals("https://project.example/source", shadowOf(app).nextStartedActivity.dataString)
        }
    }

    /**
     * Polls for up to 5 s. The condition is checked first, so one that already holds returns at
     * once. Otherwise each round checks the deadline, runs queued main looper work and sleeps 10
     * ms. check throws IllegalStateException on timeout.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in time" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
