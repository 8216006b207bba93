package dev.dordatec.nextplayer.feature.player

import android.graphics.Color
import android.graphics.Typeface
import android.media.audiofx.LoudnessEnhancer
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.PlayerView
import com.google.android.material.search.TouchListener
import dev.dordatec.nextplayer.core.data.repository.MediaState
import dev.dordatec.nextplayer.core.model.DecoderPriority
import dev.dordatec.nextplayer.core.model.PlayerPreferences
import dev.dordatec.nextplayer.feature.player.databinding.ActivityPlayerBinding
import dev.dordatec.nextplayer.feature.player.dialogs.PlaybackSpeedControlsDialogFragment
import dev.dordatec.nextplayer.feature.player.dialogs.TrackSelectionDialogFragment
import dev.dordatec.nextplayer.feature.player.gesture.GestureHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import model.Font

/**
 * Plays the video its intent names: a local uri (with the other videos of its folder), or a remote http(s)
 * URL with the extras of the remote import ("authorization": the Authorization header of every request,
 * "mediaDisk": true, "list": the selected URLs to play in order). Each video's position, tracks and speed are
 * stored when the player stops or moves on from it and restored when it is played again.
 */
class PlayerActivity : Hilt_PlayerActivity() {
    val viewModel: PlayerViewModel by viewModels()
    lateinit var binding: ActivityPlayerBinding
    lateinit var player: ExoPlayer
    lateinit var gestureHandler: GestureHandler
    var playerPreferences = PlayerPreferences()
    /** The volume gesture's gain past the device maximum, while volume boost is on. */
    var loudnessEnhancer: LoudnessEnhancer? = null
    var hideControlsJob: Job? = null
    private var hideGesturesJob: Job? = null

    /** The stored tracks of the video reached, selected once its tracks are known. */
    private var pendingTracks: MediaState? = null

    /** The selected audio and subtitle track of the video playing, stored when the player moves on from it. */
    private var selectedTracks: Pair<Int?, Int?> = null to null

    override fun onCreate(savedInstanceState: Bundle?) {
        // No fragment is restored: the speed and track dialogs take their player callbacks in their constructors.
        super.onCreate(null)
        binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        playerPreferences = runBlocking { viewModel.playerPreferences.first() }
        val httpDataSourceFactory = DefaultHttpDataSource.Factory()
        intent.getStringExtra("authorization")?.let { httpDataSourceFactory.setDefaultRequestProperties(mapOf("Authorization" to it)) }
        val extensionRendererMode = when (playerPreferences.decoderPriority) {
            DecoderPriority.PREFER_DEVICE -> DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON
            DecoderPriority.PREFER_APP -> DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
            DecoderPriority.DEVICE_ONLY -> DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF
        }
        val trackSelector = DefaultTrackSelector(this).apply {
            setParameters(buildUponParameters()
                .setPreferredAudioLanguage(playerPreferences.preferredAudioLanguage.ifEmpty { null })
                .setPreferredTextLanguage(playerPreferences.preferredSubtitleLanguage.ifEmpty { null }))
        }
        player = ExoPlayer.Builder(this)
            .setRenderersFactory(DefaultRenderersFactory(this).setExtensionRendererMode(extensionRendererMode))
            .setTrackSelector(trackSelector)
            .setMediaSourceFactory(DefaultMediaSourceFactory(DefaultDataSource.Factory(this, httpDataSourceFactory)))
            .setAudioAttributes(AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).build(), playerPreferences.requireAudioFocus)
            .setHandleAudioBecomingNoisy(playerPreferences.pauseOnHeadsetDisconnect)
            .setPauseAtEndOfMediaItems(!playerPreferences.autoplay)
            .build()
        if (playerPreferences.enableVolumeBoost) loudnessEnhancer = LoudnessEnhancer(player.audioSessionId)
        player.addListener(object : Player.Listener {
            override fun onTracksChanged(tracks: Tracks) {
                if (!tracks.isEmpty) selectedTracks = selectedTrack(C.TRACK_TYPE_AUDIO) to selectedTrack(C.TRACK_TYPE_TEXT)
                val state = pendingTracks.takeUnless { tracks.isEmpty } ?: return
                pendingTracks = null
                state.audioTrackIndex?.let { selectTrack(C.TRACK_TYPE_AUDIO, it) }
                state.subtitleTrackIndex?.let { selectTrack(C.TRACK_TYPE_TEXT, it) }
            }

            // Moved on to another video (next, previous, at the end): stores the video left, restores the one reached.
            override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
                if (oldPosition.mediaItemIndex == newPosition.mediaItemIndex) return
                // Left before its tracks were known, the video keeps the tracks stored for it.
                val (audio, subtitle) = pendingTracks?.let { it.audioTrackIndex to it.subtitleTrackIndex } ?: selectedTracks
                selectedTracks = null to null
                pendingTracks = null
                oldPosition.mediaItem?.localConfiguration?.uri?.let {
                    viewModel.saveMediaState(it, oldPosition.positionMs, audio, subtitle, player.playbackParameters.speed)
                }
                val uri = newPosition.mediaItem?.localConfiguration?.uri ?: return
                lifecycleScope.launch {
                    val state = viewModel.getMediaState(uri)
                    if (player.currentMediaItemIndex != newPosition.mediaItemIndex) return@launch
                    if (playerPreferences.rememberSelections) pendingTracks = state
                    state?.position?.takeIf { playerPreferences.resume }?.let { player.seekTo(it) }
                    player.setPlaybackSpeed(state?.playbackSpeed?.takeIf { playerPreferences.rememberSelections } ?: playerPreferences.defaultPlaybackSpeed)
                    onTracksChanged(player.currentTracks)
                }
            }
        })
        binding.playerView.player = player
        binding.playerView.subtitleView?.apply {
            val font = when (playerPreferences.subtitleFont) {
                Font.DEFAULT -> Typeface.DEFAULT
                Font.MONOSPACE -> Typeface.MONOSPACE
                Font.SANS_SERIF -> Typeface.SANS_SERIF
                Font.SERIF -> Typeface.SERIF
            }
            val typeface = Typeface.create(font, if (playerPreferences.subtitleTextBold) Typeface.BOLD else Typeface.NORMAL)
            val background = if (playerPreferences.subtitleBackground) Color.BLACK else Color.TRANSPARENT
            if (playerPreferences.useSystemCaptionStyle) setUserDefaultStyle()
            else setStyle(CaptionStyleCompat(Color.WHITE, background, Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW, Color.BLACK, typeface))
            setApplyEmbeddedStyles(playerPreferences.applyEmbeddedStyles)
        }
        binding.playerView.setControllerVisibilityListener(PlayerView.ControllerVisibilityListener { binding.topBar.isVisible = it == View.VISIBLE })
        gestureHandler = GestureHandler(this, binding.playerView)
        binding.playerView.setOnTouchListener(TouchListener(gestureHandler, 2))
        binding.speedButton.setOnClickListener { showSpeedDialog() }
        binding.audioTrackButton.setOnClickListener { showTrackDialog(C.TRACK_TYPE_AUDIO) }
        binding.subtitleTrackButton.setOnClickListener { showTrackDialog(C.TRACK_TYPE_TEXT) }
        lifecycleScope.launch { startPlayback() }
    }

    private suspend fun startPlayback() {
        if (playerPreferences.rememberBrightness) {
            window.attributes = window.attributes.apply { screenBrightness = playerPreferences.playerBrightness }
        }
        val uri = intent.data ?: return
        val remote = intent.getStringArrayListExtra("list")?.takeIf { intent.getBooleanExtra("mediaDisk", false) }
        val playlist = remote?.map { Uri.parse(it) } ?: viewModel.getPlaylist(uri)
        val state = viewModel.getMediaState(uri)
        if (playerPreferences.rememberSelections) pendingTracks = state
        player.setMediaItems(
            playlist.map { MediaItem.fromUri(it) },
            playlist.indexOf(uri).coerceAtLeast(0),
            state?.position?.takeIf { playerPreferences.resume } ?: 0L,
        )
        player.setPlaybackSpeed(state?.playbackSpeed?.takeIf { playerPreferences.rememberSelections } ?: playerPreferences.defaultPlaybackSpeed)
        player.prepare()
        player.play()
    }

    override fun onStop() {
        super.onStop()
        val uri = player.currentMediaItem?.localConfiguration?.uri ?: return
        viewModel.saveMediaState(
            uri, player.currentPosition, selectedTrack(C.TRACK_TYPE_AUDIO) ?: pendingTracks?.audioTrackIndex,
            selectedTrack(C.TRACK_TYPE_TEXT) ?: pendingTracks?.subtitleTrackIndex, player.playbackParameters.speed,
        )
    }

    /** Leaving the player while it plays goes on in picture-in-picture, when that setting is on. */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        if (playerPreferences.autoPip && player.playWhenReady) enterPictureInPictureMode()
    }

    override fun onDestroy() {
        loudnessEnhancer?.release()
        player.release()
        super.onDestroy()
    }

    /** Hides the brightness and volume levels after delayMillis. */
    fun hideGestureLayouts(delayMillis: Long) {
        hideGesturesJob?.cancel()
        hideGesturesJob = lifecycleScope.launch {
            delay(delayMillis)
            binding.brightnessGestureLayout.isVisible = false
            binding.volumeGestureLayout.isVisible = false
        }
    }

    private fun trackGroups(type: Int) = player.currentTracks.groups.filter { it.type == type && it.isSupported }

    /** The index of the selected track of a type among its tracks, -1 when that type is off, null without tracks. */
    private fun selectedTrack(type: Int): Int? = trackGroups(type).takeIf { it.isNotEmpty() }?.indexOfFirst { it.isSelected }

    /** Plays track index of a type; an index outside its tracks turns that type off. */
    fun selectTrack(type: Int, index: Int) {
        val group = trackGroups(type).getOrNull(index)
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .setTrackTypeDisabled(type, group == null)
            .apply { if (group != null) setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, 0)) }
            .build()
    }

    private fun showSpeedDialog() {
        PlaybackSpeedControlsDialogFragment(
            player.playbackParameters.speed,
            player.skipSilenceEnabled,
            onSpeedChange = { player.setPlaybackSpeed(it) },
            onCheckedChange = { player.skipSilenceEnabled = it },
        ).show(supportFragmentManager, "playback_speed")
    }

    private fun showTrackDialog(type: Int) {
        val groups = trackGroups(type)
        val names = groups.mapIndexed { i, group -> group.getTrackFormat(0).run { label ?: language ?: "${i + 1}" } }
        TrackSelectionDialogFragment(type, names.toTypedArray(), groups.indexOfFirst { it.isSelected }) { selectTrack(type, it) }
            .show(supportFragmentManager, "track_selection")
    }

    companion object {
        /** Clears what the last gesture took at its start, so the next one starts from the player's state. */
        fun resetGestureState(activity: PlayerActivity) {
            activity.gestureHandler.apply {
                seekStart = -1L
                brightnessStart = -1f
                volumeStart = -1
            }
        }
    }
}
