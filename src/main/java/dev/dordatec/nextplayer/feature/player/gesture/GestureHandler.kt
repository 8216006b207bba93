package dev.dordatec.nextplayer.feature.player.gesture

import android.media.AudioManager
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.core.view.isVisible
import androidx.media3.common.C
import androidx.media3.ui.PlayerView
import dev.dordatec.nextplayer.feature.player.PlayerActivity
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * The player's touch gestures, fed by com.google.android.material.search.TouchListener kind 2: a tap shows or hides the
 * controls, a double tap plays or pauses, a long press plays at double speed, a horizontal swipe seeks, a
 * vertical one sets the brightness (left half) or the volume (right half), a pinch zooms the video. Seek, vertical
 * and zoom gestures each act only while their player setting is on.
 */
class GestureHandler(val activity: PlayerActivity, val playerView: PlayerView) {
    enum class Gesture { FAST_PLAYBACK, SEEK, BRIGHTNESS, VOLUME, ZOOM }

    var pointerCount = 0
    var activeGesture: Gesture? = null
    var wasPlaying = false
    var previousPlaybackSpeed: Float? = null

    /** Taken when a seek, brightness or volume gesture starts; PlayerActivity.resetGestureState clears them. */
    var seekStart = -1L
    var brightnessStart = -1f
    var volumeStart = -1
    /** How far the volume gesture went past the device maximum (volume boost), in volume steps. */
    var volumeBoost = 0
    var zoom = 1f

    val tapGestureDetector = GestureDetector(activity, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            if (playerView.isControllerFullyVisible) playerView.hideController() else playerView.showController()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            val player = playerView.player ?: return false
            if (player.playWhenReady) player.pause() else player.play()
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            val player = playerView.player ?: return
            if (activeGesture != null || !player.playWhenReady) return
            activeGesture = Gesture.FAST_PLAYBACK
            previousPlaybackSpeed = player.playbackParameters.speed
            player.setPlaybackSpeed(FAST_PLAYBACK_SPEED)
            showInfo("${FAST_PLAYBACK_SPEED}x")
        }
    })

    val seekGestureDetector = GestureDetector(activity, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            val player = playerView.player ?: return false
            if (e1 == null || !activity.playerPreferences.useSeekControls) return false
            if (activeGesture == null && abs(distanceX) > abs(distanceY)) {
                activeGesture = Gesture.SEEK
                wasPlaying = player.playWhenReady
                player.pause()
                playerView.controllerAutoShow = false
                seekStart = player.currentPosition
            }
            if (activeGesture != Gesture.SEEK) return false
            // A swipe across the whole width moves SEEK_RANGE_MS.
            val change = ((e2.x - e1.x) / playerView.width * SEEK_RANGE_MS).toLong()
            val duration = player.duration.takeIf { it != C.TIME_UNSET } ?: Long.MAX_VALUE
            player.seekTo((seekStart + change).coerceIn(0, duration))
            showInfo("${if (change < 0) "-" else "+"}${abs(change) / 1000}s")
            return true
        }
    })

    val verticalGestureDetector = GestureDetector(activity, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (e1 == null || !activity.playerPreferences.useSwipeControls) return false
            if (activeGesture == null && abs(distanceY) > abs(distanceX)) {
                activeGesture = if (e1.x < playerView.width / 2) Gesture.BRIGHTNESS else Gesture.VOLUME
            }
            // A swipe up over the whole height raises the level from none to full.
            val swiped = (e1.y - e2.y) / playerView.height
            when (activeGesture) {
                Gesture.BRIGHTNESS -> {
                    val attributes = activity.window.attributes
                    if (brightnessStart < 0) brightnessStart = attributes.screenBrightness.takeIf { it >= 0 } ?: 0.5f
                    attributes.screenBrightness = (brightnessStart + swiped).coerceIn(0f, 1f)
                    activity.window.attributes = attributes
                    activity.binding.brightnessGestureLayout.isVisible = true
                    activity.binding.brightnessText.text = "${(attributes.screenBrightness * 100).roundToInt()}%"
                }
                Gesture.VOLUME -> {
                    val audioManager = activity.getSystemService(AudioManager::class.java)!!
                    val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                    if (volumeStart < 0) volumeStart = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + volumeBoost
                    // With volume boost the level goes up to twice the maximum: the part past it is a loudness gain.
                    val volume = (volumeStart + swiped * max).roundToInt().coerceIn(0, if (activity.loudnessEnhancer != null) max * 2 else max)
                    val flags = if (activity.playerPreferences.showSystemVolumePanel) AudioManager.FLAG_SHOW_UI else 0
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume.coerceAtMost(max), flags)
                    activity.loudnessEnhancer?.run {
                        volumeBoost = (volume - max).coerceAtLeast(0)
                        setTargetGain(volumeBoost * MAX_VOLUME_BOOST_MB / max)
                        enabled = volumeBoost > 0
                    }
                    activity.binding.volumeGestureLayout.isVisible = true
                    activity.binding.volumeText.text = volume.toString()
                }
                else -> return false
            }
            return true
        }
    })

    val zoomGestureDetector = ScaleGestureDetector(activity, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            if (!activity.playerPreferences.useZoomControls) return false
            val surface = playerView.videoSurfaceView ?: return false
            activeGesture = Gesture.ZOOM
            zoom = (zoom * detector.scaleFactor).coerceIn(MIN_ZOOM, MAX_ZOOM)
            surface.scaleX = zoom
            surface.scaleY = zoom
            showInfo("${(zoom * 100).roundToInt()}%")
            return true
        }
    })

    private fun showInfo(text: String) {
        activity.binding.infoLayout.isVisible = true
        activity.binding.infoText.text = text
    }

    companion object {
        const val FAST_PLAYBACK_SPEED = 2f
        const val SEEK_RANGE_MS = 120_000L
        const val MIN_ZOOM = 0.25f
        const val MAX_ZOOM = 4f
        /** The loudness gain at twice the device's maximum volume, in millibels. */
        const val MAX_VOLUME_BOOST_MB = 1000
    }
}
