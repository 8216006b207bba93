/*
 * Handles touches for three kinds of target. Kind 0 casts the target to a SearchView and may hide
 * the keyboard. Kind 1 casts it to a TextInputLayout and turns a finger lift on the field into a
 * click on its end icon. Any other kind casts it to a GestureHandler: it sends each event to the
 * gesture detectors by pointer count, and when the gesture ends it restores the player and
 * activity state the gesture changed. Only the last kind consumes events.
 */
package com.google.android.material.search

import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import dev.dordatec.nextplayer.feature.player.HideControlsDelayed
import dev.dordatec.nextplayer.feature.player.PersistBrightness
import dev.dordatec.nextplayer.feature.player.PlayerActivity
import dev.dordatec.nextplayer.feature.player.gesture.GestureHandler
import kotlinx.coroutines.launch

class TouchListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent) = when (kind) {
        0 -> {
            val searchView = target as SearchView
            if (searchView.isAdjustNothingSoftInputMode) {
                searchView.clearFocusAndHideKeyboard()
            }
            // Returning false lets the view's own touch handling run as well, so the field still
            // takes focus and input.
            false
        }

        1 -> {
            // A TextInputLayout in END_ICON_DROPDOWN_MENU mode: a touch on its field toggles the popup
            // as a click on its end icon does.
            val layout = target as com.google.android.material.textfield.TextInputLayout
            if (event.action == MotionEvent.ACTION_UP) {
                // The layout's dropdown delegate keeps the popup's last show/dismiss time itself: an
                // up more than 300 ms after it (or before it, the wall clock having jumped back) shows
                // or hides the popup, while one within 300 ms of a dismissal by this touch leaves it
                // closed.
                layout.findViewById<View>(com.google.android.material.R.id.text_input_end_icon)!!.performClick()
            }
            // The touch is not consumed, so the text field still handles it normally after the end
            // icon's click.
            false
        }
        else -> {
            val handler = target as GestureHandler
            // The count is stored on the handler for every event, before any detector sees it.
            handler.pointerCount = event.pointerCount
            // One finger feeds the tap, seek and vertical detectors in that order. Two fingers
            // feed only the zoom detector. Three or more reach no detector and go straight to the
            // reset below.
            when(event.pointerCount) {
                1 -> {
                    handler.tapGestureDetector.onTouchEvent(event)
                    handler.seekGestureDetector.onTouchEvent(event)
                    handler.verticalGestureDetector.onTouchEvent(event)
                }
                2 -> {
                    handler.zoomGestureDetector.onTouchEvent(event)
                }
            }
            // ACTION_UP comes only when the last finger lifts. A third finger also ends the
            // gesture at once.
            if (event.action == MotionEvent.ACTION_UP || event.pointerCount >= 3) {

                val activity = handler.activity
                PlayerActivity.resetGestureState(activity)
                // The delayed hide and the brightness save happen only when the brightness overlay
                // was showing, so other gestures skip them.
                if (activity.binding.brightnessGestureLayout.isVisible) {
                    activity.hideControlsJob =
                        activity.lifecycleScope.launch(block = HideControlsDelayed(1000L, activity, null))
                    if (activity.playerPreferences.rememberBrightness) {
                        val model = activity.viewModel
                        // The brightness is read from the window at the moment the gesture ends.
                        // It is saved in viewModelScope, which outlives a configuration change of
                        // the activity.
                        val brightness = activity.window.attributes.screenBrightness
                        model.viewModelScope.launch(block = PersistBrightness(model, brightness, null))
                    }
                }
                activity.hideGestureLayouts(0L)
                activity.binding.infoLayout.isVisible = false

                // Puts back the speed saved before the gesture and clears it, so a later lift does
                // not apply it again.
                handler.previousPlaybackSpeed?.let { playbackSpeed ->
                    handler.playerView.player?.setPlaybackSpeed(playbackSpeed.toFloat())
                    handler.previousPlaybackSpeed = null
                }

                handler.playerView.controllerAutoShow = true

                // Playback resumes only if it was playing before the gesture. The flag and the
                // active gesture are then reset for the next touch.
                if (handler.wasPlaying) {
                    handler.playerView.player?.play()
                }

                handler.wasPlaying = false
                handler.activeGesture = null
            }
            // Every event is consumed, so the player view's own touch handling never runs for this
            // kind.
            true
        }
    }
}
