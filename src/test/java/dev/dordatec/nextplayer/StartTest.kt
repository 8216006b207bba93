/*
 * Robolectric tests that NextPlayerApplication and MainActivity start through their components and
 * that stored preferences reach MainActivity's view model and theme. They also check that the
 * retained component follows the activity's lifecycle. Before each test,
 * restartComposeUiDispatcher runs so that Compose work left queued by an earlier test can't keep
 * the compose rule from becoming idle. Preferences are written with runBlocking through the
 * application's preferencesRepository, either before MainActivity launches or while it runs. The
 * compose checks then wait up to five seconds for the "Next Player" title to show the effect.
 */
package dev.dordatec.nextplayer

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import app.hilt.RetainedLifecycleImpl
import dagger.hilt.android.lifecycle.RetainedLifecycle
import dev.dordatec.nextplayer.core.model.ApplicationPreferences
import dev.dordatec.nextplayer.core.model.ThemeConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * createEmptyComposeRule launches nothing itself: the tests start MainActivity with
     * ActivityScenario or Robolectric, and the rule only finds nodes and waits on them.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun restartDispatcher() = restartComposeUiDispatcher()

    /** The application and MainActivity start through their hand-kept components. */
    @Test
    fun appAndMainActivityStartWithStoredPreferences() {
        val app = RuntimeEnvironment.getApplication() as NextPlayerApplication
        assertNotNull(app.applicationScope)
        // The preference is stored before launch, so the first settings state that MainActivity
        // reads already holds ThemeConfig.ON.
        runBlocking { app.preferencesRepository!!.updateApplicationPreferences { it.copy(themeConfig = ThemeConfig.ON) } }

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitUntil(5_000) { compose.onAllNodesWithTextCount("Next Player") > 0 }
            compose.onNodeWithText("Next Player").assertExists()
            scenario.onActivity { activity ->
                val component = activity.generatedComponent() as ViewModelFactoryComponent
                // The activity component's appComponent must be the application's own component
                // instance, which assertSame checks by identity.
                assertSame(app.generatedComponent(), component.appComponent)
                val settings = activity.viewModel.settingsState.value as ApplicationPreferences
                assertEquals(ThemeConfig.ON, settings.themeConfig)
                assertTrue(activity.viewModel.startupState.value is MainActivityUiState.Success)
            }
        }
    }

    /** Appearance settings: MainActivity's colours are the dynamic ones, or white on black for the high-contrast dark theme. */
    @Test
    fun themeFollowsDynamicColorsAndHighContrast() {
        val app = RuntimeEnvironment.getApplication() as NextPlayerApplication
        fun update(transform: (ApplicationPreferences) -> ApplicationPreferences) =
            runBlocking { app.preferencesRepository!!.updateApplicationPreferences { transform(it) } }
        update { it.copy(themeConfig = ThemeConfig.ON, useDynamicColors = false) }
        ActivityScenario.launch(MainActivity::class.java).use {
            // titleIs polls instead of asserting once, because each preference update reaches the
            // theme asynchronously. It returns once the title is drawn in the given colour, or
            // fails after five seconds.
            fun titleIs(color: Color) = compose.waitUntil(5_000) {
                compose.onAllNodesWithTextCount("Next Player") > 0 && compose.onNodeWithText("Next Player").textColor() == color
            }
            titleIs(darkColorScheme().onSurface)
            update { it.copy(useDynamicColors = true) }
            titleIs(dynamicDarkColorScheme(app).onSurface)
            update { it.copy(useHighContrastDarkTheme = true) }
            // The high-contrast dark theme draws the title in plain white.
            titleIs(Color.White)
        }
    }

    /** The retained component outlives a recreation and is cleared when the activity finishes. */
    @Test
    fun retainedComponentSurvivesRecreationAndIsClearedOnFinish() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val viewModel = controller.get().viewModel
        val retained = (controller.get().generatedComponent() as ViewModelFactoryComponent).retainedComponent
        val lifecycle = retained.lifecycleProvider.get() as RetainedLifecycleImpl
        var cleared = 0
        lifecycle.addOnClearedListener(object : RetainedLifecycle.OnClearedListener {
            override fun onCleared() {
                cleared++
            }
        })
        val extras = controller.get().extrasHolder
        assertNotNull(extras.creationExtras)

        // Recreation keeps the view model and the retained component as the same instances. The
        // cleared listener has not fired, and the creation extras stay set.
        controller.recreate()
        assertSame(viewModel, controller.get().viewModel)
        assertSame(retained, (controller.get().generatedComponent() as ViewModelFactoryComponent).retainedComponent)
        assertNotNull(extras.creationExtras)
        assertEquals(0, cleared)

        controller.get().finish()
        // Only the destroy of a finishing activity clears the retained lifecycle: the listener
        // then runs exactly once, and the extras holder drops its creation extras.
        controller.pause().stop().destroy()
        assertEquals(1, cleared)
        assertTrue(lifecycle.cleared)
        assertNull(extras.creationExtras)
    }

    /**
     * This counts matching nodes instead of asserting on them, so waitUntil can keep polling while
     * the title is not composed yet.
     */
    private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllNodesWithTextCount(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().size
}
