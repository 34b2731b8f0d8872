/*
 * Holds the screen's ExoPlayer and feeds it one video. The video liveData loads the video's
 * details and, on success, gives the playback URL to the player and starts it. Separately, init
 * collects the video's watch events for as long as the view model lives and stores the player's
 * position on each one.
 */
package com.weldaza.fma.feature.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.weldaza.fma.core.functional.Outcome
import com.weldaza.fma.core.functional.SuspendComposeResult
import com.weldaza.fma.feature.video.domain.interactor.ExoPlayerInteractor
import com.weldaza.fma.feature.video.domain.interactor.PlaybackTimer
import com.weldaza.fma.feature.video.domain.interactor.PlayerControlInteractor
import com.weldaza.fma.feature.video.domain.interactor.TrackVideoEvents
import com.weldaza.fma.feature.video.domain.interactor.VideoDetailInteractor
import com.weldaza.fma.feature.video.domain.interactor.VideoFavoriteInteractor
import com.weldaza.fma.feature.video.domain.interactor.VideoProgressInteractor
import com.weldaza.fma.feature.video.domain.interactor.VideoQueueInteractor
import com.weldaza.fma.feature.video.presentation.VideoPlayerView
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * The player screen of the video [videoId]: plays it once it is loaded, reports its watch events while the
 * screen lives and stores where the member is in it at each event.
 */
@OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
class VideoPlayerViewModel(
    private val videoId: String,
    private val videoDetailInteractor: VideoDetailInteractor,
    /** The app's player, which the player view shows. */
    val player: ExoPlayer,
    private val trackVideoEvents: TrackVideoEvents,
    private val videoProgressInteractor: VideoProgressInteractor,
    private val exoPlayerInteractor: ExoPlayerInteractor,
    private val playerControlInteractor: PlayerControlInteractor,
    private val playbackTimer: PlaybackTimer,
    private val videoFavoriteInteractor: VideoFavoriteInteractor,
    private val videoQueueInteractor: VideoQueueInteractor,
) : ViewModel() {

    /**
     * The load runs when the fragment first observes and is not repeated when it observes again,
     * so a rotation neither reloads the video nor resets the player.
     */
    val video: LiveData<Outcome<VideoPlayerView>> = liveData {
        val video = SuspendComposeResult { videoDetailInteractor(videoId) }
        if (video is Outcome.Success) {
            // The media id is the requested videoId, not the id the back end returned. The URI is
            // videoPlaybackUrl, which is empty when the back end gave no playback URL.
            player.setMediaItem(MediaItem.Builder().setMediaId(videoId).setUri(video.value.videoPlaybackUrl).build())
            player.prepare()
            player.play()
        }
        // The outcome is emitted after the player has been started, for failures as well as
        // successes, so the fragment can show an error.
        emit(video)
    }

    init {
        viewModelScope.launch {
            trackVideoEvents(videoId).collect { videoProgressInteractor() }
        }
    }
}
