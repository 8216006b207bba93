/*
 * Robolectric tests for LibraryCallbacks. Each test builds it around one library object and an
 * integer, then calls it through the interface method that object needs. ParcelCreator and
 * CommonUtils are tested directly. Expected values come from the wrapped libraries' own rules: a
 * posted value, FLAC sample arithmetic, a seeded Random, renderer support flags, activity result
 * codes and accessibility state. Work posted to the main looper only runs when its shadow is
 * idled, which happens before futures are read.
 */
package androidx.camera.camera2.internal.compat.workaround

import android.app.Activity
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.text.InputType
import android.view.ContextThemeWrapper
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.camera.core.impl.CameraRepository
import androidx.camera.core.impl.LiveDataObservable
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.extractor.FlacStreamMetadata
import androidx.test.core.app.ApplicationProvider
import coil.memory.MemoryCache
import com.google.android.material.R
import com.google.android.material.badge.BadgeState
import com.google.android.material.internal.ParcelableSparseBooleanArray
import com.google.android.material.internal.ParcelableSparseIntArray
import com.google.android.material.internal.ParcelCreator
import com.google.android.material.search.SearchBar
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.google.common.util.concurrent.CommonUtils
import dev.dordatec.nextplayer.core.media.services.ResultRequest
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LibraryCallbacksTest {
    /**
     * Material views such as TextInputLayout and SearchBar need a Material theme on their context,
     * so the application context is wrapped in the Material 3 day-night theme.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Material3_DayNight)

    /** Camera completers complete with the camera objects' own futures. */
    @Test
    fun completersCompleteFromTheCameraObjects() {
        val observable = LiveDataObservable<Int>().apply { postValue(7) }
        val fetched = CallbackToFutureAdapter.getFuture(LibraryCallbacks(observable, 3))
        val deinit = CallbackToFutureAdapter.getFuture(LibraryCallbacks(CameraRepository(), 1))
        // Runs everything posted to the main looper so both futures can complete before they are
        // read with a one-second limit.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(7, fetched.get(1, TimeUnit.SECONDS))
        // The repository's future completes with null rather than with a value.
        assertNull(deinit.get(1, TimeUnit.SECONDS))
    }

    @Test
    fun media3SeekAndTrackSelectionConversions() {
        // Sample rate 44,100 Hz with 441,000 total samples, so the stream lasts ten seconds.
        val flac = FlacStreamMetadata(4096, 4096, 0, 0, 44100, 2, 16, 441_000, ArrayList(), ArrayList())
        // One second maps to 1,000,000 × 44,100 / 1,000,000 = 44,100 samples.
        assertEquals(44_100L, LibraryCallbacks(flac, 0).timeUsToTargetTime(1_000_000))
        // Sixty seconds would be 2,646,000 samples, past the end of the stream, so the result is
        // held at the last sample, 441,000 − 1 = 440,999.
        assertEquals(440_999L, LibraryCallbacks(flac, 0).timeUsToTargetTime(60_000_000))

        val group = TrackGroup(Format.Builder().setId("a").build(), Format.Builder().setId("b").build(), Format.Builder().setId("c").build())
        // The definition picks tracks 0 and 2 of the three-track group, and the factory must
        // produce a RandomTrackSelection holding exactly those formats in that order.
        val selection = LibraryCallbacks(RandomTrackSelection.Factory(1), 0).createAdaptiveTrackSelection(ExoTrackSelection.Definition(group, 0, 2))
        assertTrue(selection is RandomTrackSelection)
        assertEquals(listOf(group.getFormat(0), group.getFormat(2)), (0 until selection.length()).map(selection::getFormat))
        // The factory's own seeded Random picks each selection's first track
        val seeded = LibraryCallbacks(RandomTrackSelection.Factory(5), 0)
        // A separate Random with the same seed gives the expected sequence: ten selections in a
        // row must match ten nextInt(3) draws in order, one draw per selection.
        val random = java.util.Random(5)
        repeat(10) { assertEquals(random.nextInt(3), seeded.createAdaptiveTrackSelection(ExoTrackSelection.Definition(group, 0, 1, 2)).selectedIndex) }

        // Handled, exceeding (allowed by default) and unsupported tracks
        val params = DefaultTrackSelector.Parameters.Builder(context).build()
        val supports = intArrayOf(C.FORMAT_HANDLED, C.FORMAT_EXCEEDS_CAPABILITIES, C.FORMAT_UNSUPPORTED_TYPE)
        // With default parameters, tracks 0 and 1 are chosen; track 2 never is, because its type
        // is unsupported.
        assertEquals(listOf(0, 1), LibraryCallbacks(params, 0).create(0, group, supports))
        val strict = params.buildUpon().setExceedRendererCapabilitiesIfNecessary(false).build()
        // Turning off setExceedRendererCapabilitiesIfNecessary leaves only the handled track 0.
        assertEquals(listOf(0), LibraryCallbacks(strict, 0).create(0, group, supports))
    }

    @Test
    fun activityResultRunsOkOrCancelAndIgnoresOtherCodes() {
        val calls = mutableListOf<String>()
        // The ok and cancel lambdas record into one list, so both their order and any extra call
        // show up in a single comparison.
        val callback = LibraryCallbacks(ResultRequest({ calls += "ok" }, { calls += "cancel" }), 0)
        callback.onActivityResult(ActivityResult(Activity.RESULT_OK, null))
        // RESULT_FIRST_USER is neither OK nor CANCELED, so it must add nothing; the list then
        // holds only ok followed by cancel.
        callback.onActivityResult(ActivityResult(Activity.RESULT_FIRST_USER, null))
        callback.onActivityResult(ActivityResult(Activity.RESULT_CANCELED, null))
        assertEquals(listOf("ok", "cancel"), calls)
    }

    @Test
    fun touchExplorationSetsDropdownIconImportanceAndSearchBarFocus() {
        // TYPE_NULL makes the field non-editable, which is the case in which the dropdown icon's
        // accessibility importance changes.
        val field = MaterialAutoCompleteTextView(context).apply { inputType = InputType.TYPE_NULL }
        val layout = TextInputLayout(context).apply {
            addView(field)
            endIconMode = TextInputLayout.END_ICON_DROPDOWN_MENU
        }
        val endIcon = layout.findViewById<View>(R.id.text_input_end_icon)!!
        val listener = LibraryCallbacks(layout, 0)
        // With touch exploration on, the non-editable dropdown's icon is taken out of
        // accessibility; turning exploration off makes it important again.
        listener.onTouchExplorationStateChanged(true)
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_NO, endIcon.importantForAccessibility)
        listener.onTouchExplorationStateChanged(false)
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, endIcon.importantForAccessibility)
        // An editable field keeps the icon's importance
        field.inputType = InputType.TYPE_CLASS_TEXT
        listener.onTouchExplorationStateChanged(true)
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, endIcon.importantForAccessibility)

        val bar = SearchBar(context)
        // Turning touch exploration on must leave the search bar focusable in touch mode.
        LibraryCallbacks(bar, 26).onTouchExplorationStateChanged(true)
        assertTrue(bar.isFocusableInTouchMode)
    }

    @Test
    fun parcelCreatorsReadWhatEachClassWrites() {
        // Writes the object into a fresh parcel and returns its raw bytes, recycling the parcel
        // after marshalling.
        fun Parcelable.bytes(): ByteArray = Parcel.obtain().let { p -> writeToParcel(p, 0); p.marshall().also { p.recycle() } }
        // Round trip: the object's bytes are loaded into a second parcel and read back by the
        // creator for the given mode.
        fun Parcelable.readBack(mode: Int): Any {
            val parcel = Parcel.obtain()
            val bytes = bytes()
            parcel.unmarshall(bytes, 0, bytes.size)
            // unmarshall leaves the read position at the end of the data, so it is rewound before
            // the creator reads.
            parcel.setDataPosition(0)
            return ParcelCreator(mode).createFromParcel(parcel).also { parcel.recycle() }
        }
        val booleans = ParcelableSparseBooleanArray().apply { put(3, true); put(7, false) }
        // Sparse array toString lists keys in ascending order, so equal contents give the same
        // text, including entries holding false.
        assertEquals("{3=true, 7=false}", booleans.readBack(0).toString())
        val ints = ParcelableSparseIntArray().apply { put(1, 10); put(2, 20) }
        assertEquals("{1=10, 2=20}", ints.readBack(1).toString())
        val key = MemoryCache.Key("image", mapOf("size" to "100x100", "tag" to "a"))
        // The key is compared by equals, so the read-back key must carry the same string and the
        // same extras map.
        assertEquals(key, key.readBack(2))
        val state = BadgeState.State()
        // BadgeState.State is compared through the bytes it writes, so every written field must
        // survive the round trip.
        assertArrayEquals(state.bytes(), (state.readBack(3) as BadgeState.State).bytes())
    }

    /** CommonUtils' index, position and argument checks: the exception types and messages. */
    @Test
    fun checksThrowWithTheirMessages() {
        // Returns the message of the exception the block must throw; assertThrows fails the test
        // if nothing is thrown or the type differs.
        fun message(block: () -> Unit, type: Class<out Throwable>) = assertThrows(type, block).message
        // Element indexes must lie in 0 until size, so 5 with size 3 fails on the upper bound and
        // -1 fails on the lower bound.
        assertEquals("index (5) must be less than size (3)", message({ CommonUtils.checkElementIndex(5, 3) }, IndexOutOfBoundsException::class.java))
        assertEquals("index (-1) must not be negative", message({ CommonUtils.checkElementIndex(-1, 3) }, IndexOutOfBoundsException::class.java))
        // Position indexes may equal the size: 3 passes for size 3 further down, while 4 fails.
        assertEquals("index (4) must not be greater than size (3)", message({ CommonUtils.checkPositionIndex(4, 3) }, IndexOutOfBoundsException::class.java))
        // Each broken bound of a start–end range has its own message: a negative start, an end
        // past size, and an end before start.
        assertEquals("start index (-1) must not be negative", message({ CommonUtils.checkPositionIndexes(-1, 2, 5) }, IndexOutOfBoundsException::class.java))
        assertEquals("end index (6) must not be greater than size (5)", message({ CommonUtils.checkPositionIndexes(1, 6, 5) }, IndexOutOfBoundsException::class.java))
        assertEquals("end index (1) must not be less than start index (2)", message({ CommonUtils.checkPositionIndexes(2, 1, 5) }, IndexOutOfBoundsException::class.java))
        // A negative size is reported as an argument error rather than an index error.
        assertEquals("negative size: -1", message({ CommonUtils.badPositionIndex(1, -1, "index") }, IllegalArgumentException::class.java))
        // Each %s is filled in turn by the arguments, as the two-argument case below also shows.
        assertEquals("count 7 too big", message({ CommonUtils.checkArgument(false, "count %s too big", 7) }, IllegalArgumentException::class.java))
        assertEquals("a 1 b 2", message({ CommonUtils.checkArgument(false, "a %s b %s", 1, 2) }, IllegalArgumentException::class.java))
        // Here the value comes first and the condition last; the false condition throws with 3
        // filled into the template.
        assertEquals("bad 3", message({ CommonUtils.checkArgument(3, "bad %s", false) }, IllegalArgumentException::class.java))
        assertEquals("state x", message({ CommonUtils.checkState("x", "state %s", false) }, IllegalStateException::class.java))
        assertEquals("closed", message({ CommonUtils.checkState(false, "closed") }, IllegalStateException::class.java))
        // Without a message, a null passed to checkNotNullFromProvides gets this fixed text.
        assertEquals("Cannot return null from a non-@Nullable @Provides method", message({ CommonUtils.checkNotNullFromProvides(null) }, NullPointerException::class.java))
        assertEquals("no value", message({ CommonUtils.checkNotNull(null, "no value") }, NullPointerException::class.java))
        // With no template at all, only the exception type is checked.
        assertThrows(IllegalArgumentException::class.java) { CommonUtils.checkArgument(false) }
        // Passing checks return quietly
        CommonUtils.checkElementIndex(2, 3); CommonUtils.checkPositionIndex(3, 3); CommonUtils.checkPositionIndexes(0, 5, 5); CommonUtils.checkArgument("unused", true)
    }
}
