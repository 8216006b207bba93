package androidx.camera.camera2.internal.compat.workaround

import android.app.Activity
import android.content.Context
import android.graphics.RectF
import android.os.Bundle
import android.os.SystemClock
import android.text.InputType
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.arch.core.util.Function
import androidx.camera.core.impl.CameraRepository
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.internal.YuvToJpegProcessor
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.foundation.text2.SecureTextFieldController
import androidx.compose.foundation.text2.input.CodepointTransformation
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.media3.common.FlagSet
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.Timeline
import androidx.media3.common.TrackGroup
import androidx.media3.common.Tracks
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.RendererCapabilities
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.media3.extractor.mp4.Track
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor

import cn.hutool.core.io.LineHandler
import cn.hutool.core.io.watch.WatchAction
import cn.hutool.core.io.watch.WatchKind
import cn.hutool.core.io.watch.Watcher
import cn.hutool.core.lang.Editor
import cn.hutool.core.lang.Filter
import cn.hutool.core.util.ArrayUtil

import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.search.SearchBar
import com.google.android.material.R
import com.google.android.material.textfield.TextInputLayout
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.ListenableFuture

import app.ui.style.ScaledStyleValue
import app.ui.style.StyleListener
import app.ui.style.StyleValue

import common.Callback

import dev.dordatec.nextplayer.core.media.services.ResultRequest

import io.legado.app.appCtx

import java.lang.annotation.Annotation
import java.nio.file.Path
import java.nio.file.WatchEvent
import java.util.function.Predicate

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.asFactory

/**
 * Shared implementation of many single-method callbacks; [kind] selects the behaviour
 * and [target] holds the captured object.
 */
class LibraryCallbacks(
    val target: Any?,
    val kind: Int
) : CallbackToFutureAdapter.Resolver<Any?>,
    Function<Any?, Any?>,
    CodepointTransformation,
    InputConnectionCompat.OnCommitContentListener,
    Callback,
    ListenerSet.Event<Player.Listener>,
    ListenerSet.IterationFinishedEvent<Player.Listener>,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    com.google.common.base.Function<Any?, Any?>,
    Consumer<CuesWithTiming>,
    StyleListener,
    Filter<Any?>,
    Editor<String>,
    LineHandler,
    WatchAction,
    AccessibilityViewCommand,
    AccessibilityManagerCompat.TouchExplorationStateChangeListener,
    ActivityResultCallback<ActivityResult>,
    EventListener.Factory {

    /**
     * kind is read only by methods that serve more than one target type; every other method
     * ignores it and just casts target.
     */
    override fun apply(value: StyleValue): StyleValue {
        // An already scaled value passes through unchanged, so converting twice never divides a
        // second time.
        if (value is ScaledStyleValue) return value
        // Express the value relative to the smaller side of the bounds
        val bounds = target as RectF
        // For 200x100 bounds and a value resolving to 50, the result is 50 / 100 = 0.5.
        return ScaledStyleValue(value.getCornerSize(bounds) / Math.min(bounds.width(), bounds.height()))
    }

    override fun accept(value: Any?): Boolean = when (kind) {
        // Kind 19 tests an annotation against the captured predicate. Every other kind treats
        // target as an array and a map entry.
        19 -> (target as Predicate<Annotation>).test(value as Annotation)
        else -> ArrayUtil.contains(target as Array<Any?>, (value as Map.Entry<*, *>).key)
    }

    override fun apply(input: Any?): Any? = when (kind) {
        5 -> ProcessCameraProvider.getInstance(target as Context).get()
        // modifyTrack is protected, so it is reached through reflection (a subclass's version included)
        else -> FragmentedMp4Extractor::class.java.getDeclaredMethod("modifyTrack", Track::class.java).apply { isAccessible = true }.invoke(target, input as Track?)
    }

    override fun attachCompleter(
        completer: CallbackToFutureAdapter.Completer<Any?>
    ): Any? = when (kind) {
        // Kinds 0 to 3 each expect their own target type. Any other kind is taken as a
        // YuvToJpegProcessor, so target must match kind or the cast fails. Each completes the
        // completer with the target's own future (deinit, termination, fetched value, close).
        0 -> "WaitForRepeatingRequestStart[$target]".also { (target as WaitForRepeatingRequestStart).mStartStreamingCompleter = completer }
        1 -> "CameraRepository-deinit".also { Futures.propagate((target as CameraRepository).deinit() as ListenableFuture<Any?>, completer) }
        2 -> "DeferrableSurface-termination($target)".also { Futures.propagate((target as DeferrableSurface).terminationFuture as ListenableFuture<Any?>, completer) }
        3 -> "$target [fetch@${SystemClock.uptimeMillis()}]".also { Futures.propagate((target as LiveDataObservable<Any?>).fetchData(), completer) }
        else -> "YuvToJpegProcessor-close".also { Futures.propagate((target as YuvToJpegProcessor).getCloseFuture() as ListenableFuture<Any?>, completer) }
    }

    /**
     * DefaultTrackSelector's image track infos, whose factory type is package-private in media3: the
     * indexes of the group's tracks that are eligible (supported, or exceeding the renderer's capabilities
     * where the parameters allow it).
     */
    fun create(
        rendererIndex: Int,
        trackGroup: TrackGroup,
        formatSupports: IntArray
    ): List<Int> = (0 until trackGroup.length).filter {
        RendererCapabilities.isFormatSupported(formatSupports[it], (target as DefaultTrackSelector.Parameters).exceedRendererCapabilitiesIfNecessary)
    }

    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
        // The factory's adaptive selection, a random one with the factory's own Random, through its public
        // createTrackSelections (which reads neither the player's bandwidth meter, nor the period, nor the timeline)
        return (target as RandomTrackSelection.Factory).createTrackSelections(
            arrayOf(definition), DefaultBandwidthMeter.getSingletonInstance(appCtx), MediaSource.MediaPeriodId(Any()), Timeline.EMPTY
        )[0]!!
    }

    override fun doAction(event: WatchEvent<*>, currentPath: Path) {
        // WatchServer.watch(Watcher)'s dispatch: the event's kind picks the watcher's method
        val watcher = target as Watcher
        when (event.kind()) {
            WatchKind.CREATE.value -> watcher.onCreate(event, currentPath)
            WatchKind.MODIFY.value -> watcher.onModify(event, currentPath)
            WatchKind.DELETE.value -> watcher.onDelete(event, currentPath)
            WatchKind.OVERFLOW.value -> watcher.onOverflow(event, currentPath)
        }
    }

    override fun edit(value: String): String? = when (kind) {
        // Kind 20 keeps only the captured property names; any other kind maps through the field mapping
        20 -> if ((target as HashSet<String>).contains(value)) value else null
        else -> (target as Map<String, String>).getOrDefault(value, value)
    }

    /**
     * Lines are added to the captured collection in the order they arrive. Whether duplicates are
     * kept depends on that collection.
     */
    override fun handle(line: String) {
        (target as MutableCollection<String>).add(line)
    }

    override fun invoke(listener: Player.Listener) {
        when (kind) {
            9 -> listener.onTracksChanged(target as Tracks)
            else -> listener.onMediaMetadataChanged(target as MediaMetadata)
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        val request = target as ResultRequest
        // Only RESULT_OK and RESULT_CANCELED trigger a callback. Any other result code, such as
        // RESULT_FIRST_USER, is ignored.
        when (result.resultCode) {
            Activity.RESULT_OK -> request.onResultOk.invoke()
            Activity.RESULT_CANCELED -> request.onResultCanceled.invoke()
        }
    }

    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        // The view's receive-content listener of InputConnectionCompat, reached through a connection
        // wrapped for the view that accepts any MIME type
        val view = target as View
        val editorInfo = EditorInfo().also { EditorInfoCompat.setContentMimeTypes(it, arrayOf("*/*")) }
        val connection = InputConnectionCompat.createWrapper(view, BaseInputConnection(view, false), editorInfo)
        return InputConnectionCompat.commitContent(connection, editorInfo, inputContentInfo, flags, opts)
    }

    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        when (kind) {
            // Kind 26 ties the search bar's focusability in touch mode to the touch exploration
            // state.
            26 -> (target as SearchBar).isFocusableInTouchMode = enabled
            else -> {
                // The dropdown field's layout (TextInputLayout with END_ICON_DROPDOWN_MENU)
                val layout = target as TextInputLayout
                val autoCompleteTextView = layout.editText as? AutoCompleteTextView
                // Editable fields and a missing view keep their current accessibility importance.
                if (autoCompleteTextView != null && autoCompleteTextView.inputType == InputType.TYPE_NULL) {
                    // While touch exploration is on, the end icon is hidden from accessibility
                    // services; when it is off, it is exposed again.
                    val importance = if (enabled) {
                        ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO
                    } else {
                        ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES
                    }
                    ViewCompat.setImportantForAccessibility(layout.findViewById<View>(R.id.text_input_end_icon)!!, importance)
                }
            }
        }
    }

    /**
     * The view and arguments are ignored; the result comes only from the captured drag handle, whose
     * click action expands or collapses its bottom sheet.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean =
        ViewCompat.performAccessibilityAction(target as BottomSheetDragHandleView, AccessibilityNodeInfoCompat.ACTION_CLICK, null)

    fun timeUsToTargetTime(timeUs: Long): Long {
        // The seeker searches by sample number, not time. At 44100 Hz, 1,000,000 µs maps to sample
        // 44100.
        return (target as FlacStreamMetadata).getSampleNumber(timeUs)
    }

    override fun transform(
        codepointIndex: Int,
        codepoint: Int
    ): Int = (target as SecureTextFieldController).let {
        // The revealed codepoint shows as typed; every other one as the mask
        if (codepointIndex == it.revealCodepointIndex) codepoint else it.obfuscationMask.code
    }

    override fun accept(cues: CuesWithTiming) {
        // Kind 16 routes cues to the subtitle extractor (its private sample writer, which media3
        // offers no public way to reach); any other kind adds them to the captured list builder.
        when (kind) {
            16 -> SubtitleExtractor::class.java.getDeclaredMethod("lambda\$parseAndWriteToOutput\$0", CuesWithTiming::class.java).apply { isAccessible = true }.invoke(target, cues)
            else -> (target as ImmutableList.Builder<CuesWithTiming>).add(cues)
        }
    }

    override fun create(call: Call): EventListener = (target as EventListener).asFactory().create(call)

    override fun invoke(listener: Player.Listener, flags: FlagSet) {
        // The listener is told of the captured player's events, with these flags.
        listener.onEvents(target as SimpleBasePlayer, Player.Events(flags))
    }
}
