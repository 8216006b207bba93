package androidx.camera.camera2.internal.compat.workaround

import android.app.Activity
import android.content.Context
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.arch.core.util.Function
import androidx.camera.core.CameraX
import androidx.camera.core.impl.CameraRepository
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.internal.YuvToJpegProcessor
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.foundation.text2.SecureTextFieldController
import androidx.compose.foundation.text2.input.CodepointTransformation
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.media3.common.FlagSet
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.TrackGroup
import androidx.media3.common.Tracks
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.media3.extractor.mp4.Track
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor

import cn.hutool.core.bean.BeanUtil
import cn.hutool.core.bean.copier.CopyOptions
import cn.hutool.core.io.LineHandler
import cn.hutool.core.io.watch.WatchAction
import cn.hutool.core.io.watch.WatchServer
import cn.hutool.core.io.watch.Watcher
import cn.hutool.core.lang.Editor
import cn.hutool.core.lang.Filter
import cn.hutool.core.map.MapUtil

import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.search.SearchBar
import com.google.android.material.textfield.h_2
import com.google.common.base.o
import com.google.common.collect.s2_2

import app.ui.style.ScaledStyleValue
import app.ui.style.StyleListener
import app.ui.style.StyleValue

import common.Callback

import dev.dordatec.nextplayer.core.media.services.ResultRequest

import util.MiscUtils

import java.lang.annotation.Annotation
import java.nio.file.Path
import java.nio.file.WatchEvent
import java.util.function.Predicate

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util

/**
 * Shared implementation of many single-method callbacks; [kind] selects the behaviour
 * and [target] holds the captured object.
 */
class a_2(
    val target: Any?,
    val kind: Int
) : CallbackToFutureAdapter.Resolver<Any?>,
    Function<Any?, Any?>,
    CodepointTransformation,
    InputConnectionCompat.OnCommitContentListener,
    Callback,
    ListenerSet.Event<Player.Listener>,
    ListenerSet.IterationFinishedEvent<Player.Listener>,
    DefaultTrackSelector.TrackInfo.Factory<Nothing>,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    BinarySearchSeeker.SeekTimestampConverter,
    o<Any?, Any?>,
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
    override fun convert(value: StyleValue): StyleValue {
        // An already scaled value passes through unchanged, so converting twice never divides a
        // second time.
        if (value is ScaledStyleValue) return value
        // Express the value relative to the smaller side of the bounds
        val bounds = target as RectF
        // For 200x100 bounds and a value resolving to 50, the result is 50 / 100 = 0.5.
        return ScaledStyleValue(value.resolve(bounds) / Math.min(bounds.width(), bounds.height()))
    }

    override fun accept(value: Any?): Boolean = when (kind) {
        // Kind 19 tests an annotation against the captured predicate. Every other kind treats
        // target as an array and a map entry.
        19 -> (target as Predicate<Annotation>).test(value as Annotation)
        else -> MapUtil.h(target as Array<Any?>, value as Map.Entry<*, *>)
    }

    override fun apply(input: Any?): Any? = when (kind) {
        5 -> ProcessCameraProvider.d(target as Context, input as CameraX)
        else -> (target as FragmentedMp4Extractor).modifyTrack(input as Track)
    }

    override fun attachCompleter(
        completer: CallbackToFutureAdapter.Completer<Any?>
    ): Any? = when (kind) {
        // Kinds 0 to 3 each expect their own target type. Any other kind is taken as a
        // YuvToJpegProcessor, so target must match kind or the cast fails.
        0 -> WaitForRepeatingRequestStart.b(target as WaitForRepeatingRequestStart, completer)
        1 -> CameraRepository.b(target as CameraRepository, completer)
        2 -> DeferrableSurface.a(target as DeferrableSurface, completer)
        3 -> LiveDataObservable.a(target as LiveDataObservable<*>, completer)
        else -> YuvToJpegProcessor.a(target as YuvToJpegProcessor, completer)
    }

    override fun create(
        rendererIndex: Int,
        trackGroup: TrackGroup,
        formatSupports: IntArray
    ): List<Nothing> =
        DefaultTrackSelector.a(target as DefaultTrackSelector.Parameters, rendererIndex, trackGroup, formatSupports)

    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
        return RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory, definition)
    }

    override fun doAction(event: WatchEvent<*>, currentPath: Path) {
        WatchServer.a(target as Watcher, event, currentPath)
    }

    override fun edit(value: String): String = when (kind) {
        20 -> BeanUtil.d(target as HashSet<String>, value)
        else -> CopyOptions.b(value, target as Map<*, *>)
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
            9 -> SimpleBasePlayer.d(target as Tracks, listener)
            else -> SimpleBasePlayer.F(target as MediaMetadata, listener)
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
    ): Boolean = InputConnectionCompat.a(target as View, inputContentInfo, flags, opts)

    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        when (kind) {
            // Kind 26 ties the search bar's focusability in touch mode to the touch exploration
            // state.
            26 -> (target as SearchBar).isFocusableInTouchMode = enabled
            else -> {
                val delegate = target as h_2
                val autoCompleteTextView = delegate.h
                // Editable fields and a missing view keep their current accessibility importance.
                if (autoCompleteTextView != null && !MiscUtils.isEditable(autoCompleteTextView)) {
                    // While touch exploration is on, delegate.d is hidden from accessibility
                    // services; when it is off, it is exposed again.
                    val importance = if (enabled) {
                        ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO
                    } else {
                        ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES
                    }
                    ViewCompat.setImportantForAccessibility(delegate.d, importance)
                }
            }
        }
    }

    /**
     * The view and arguments are ignored; the result comes only from the captured drag handle.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean =
        (target as BottomSheetDragHandleView).a()

    override fun timeUsToTargetTime(timeUs: Long): Long {
        // The seeker searches by sample number, not time. At 44100 Hz, 1,000,000 µs maps to sample
        // 44100.
        return (target as FlacStreamMetadata).getSampleNumber(timeUs)
    }

    override fun transform(
        codepointIndex: Int,
        codepoint: Int
    ): Int = SecureTextFieldController.a(target as SecureTextFieldController, codepointIndex, codepoint)

    override fun accept(cues: CuesWithTiming) {
        // Kind 16 routes cues to the subtitle extractor; any other kind sends them to the captured
        // s2_2.
        when (kind) {
            16 -> SubtitleExtractor.a(target as SubtitleExtractor, cues)
            else -> (target as s2_2).V(cues)
        }
    }

    override fun create(call: Call): EventListener = Util.a(target as EventListener, call)

    override fun invoke(listener: Player.Listener, flags: FlagSet) {
        // The listener and flags are forwarded unchanged to the captured player.
        SimpleBasePlayer.s(target as SimpleBasePlayer, listener, flags)
    }
}
