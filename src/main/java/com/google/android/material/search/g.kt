package com.google.android.material.search

import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import dev.dordatec.nextplayer.feature.player.HideControlsDelayed
import dev.dordatec.nextplayer.feature.player.PersistBrightness
import dev.dordatec.nextplayer.feature.player.PlayerActivity
import gesture.GestureHandler
import kotlinx.coroutines.launch

class g(@JvmField val e: Any, @JvmField val c: Int) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent) = when (c) {
        0 -> {
            val h = SearchView.H
            val searchView = e as SearchView
            if (searchView.g()) {
                searchView.f()
            }
            // Returning false leaves the event to the view's normal touch handling.
            false
        }

        1 -> {
            val activity = e as com.google.android.material.textfield.h_2
            if (event.action == MotionEvent.ACTION_UP) {
                // Clear the flag when the previous touch is not within the last 300 ms
                val elapsed = System.currentTimeMillis() - activity.o
                // currentTimeMillis is wall-clock time and can jump back, so a negative gap is
                // treated like a stale one. For example, an up 200 ms after the last keeps m true,
                // while one after 400 ms clears it before u().
                if (elapsed < 0 || elapsed > 300) {
                    activity.m = false
                }
                activity.u()
                activity.m = true
                activity.o = System.currentTimeMillis()
            }
            false
        }
        else -> {
            val t = e as GestureHandler
            t.pointerCount = event.pointerCount
            // One finger feeds the tap, seek and vertical detectors. Two fingers only feed zoom.
            // Three or more reach no detector.
            when(event.pointerCount) {
                1 -> {
                    t.tapGestureDetector.onTouchEvent(event)
                    t.seekGestureDetector.onTouchEvent(event)
                    t.verticalGestureDetector.onTouchEvent(event)
                }
                2 -> {
                    t.zoomGestureDetector.onTouchEvent(event)
                }
            }
            // Lifting the finger, or adding a third pointer, ends the current gesture and restores
            // state.
            if (event.action == MotionEvent.ACTION_UP || event.pointerCount >= 3) {

                val activity = t.activity
                PlayerActivity.resetGestureState(activity)
                if (activity.binding.brightnessGestureLayout.isVisible) {
                    activity.hideControlsJob =
                        activity.lifecycleScope.launch(block = HideControlsDelayed(1000L, activity, null))
                    if (activity.playerPreferences.rememberBrightness) {
                        val model = activity.viewModel
                        val brightness = activity.window.attributes.screenBrightness
                        model.viewModelScope.launch(block = PersistBrightness(model, brightness, null))
                    }
                }
                activity.hideGestureLayouts(0L)
                activity.binding.infoLayout.isVisible = false

                // The speed is restored once and then cleared, so a later gesture doesn't apply it
                // again.
                t.previousPlaybackSpeed?.let { playbackSpeed ->
                    t.playerView.player?.setPlaybackSpeed(playbackSpeed.toFloat())
                    t.previousPlaybackSpeed = null
                }

                t.playerView.controllerAutoShow = true

                if (t.wasPlaying) {
                    t.playerView.player?.play()
                }

                t.wasPlaying = false
                t.activeGesture = null
            }
            // Returning true consumes every event in this mode.
            true
        }
    }
}
