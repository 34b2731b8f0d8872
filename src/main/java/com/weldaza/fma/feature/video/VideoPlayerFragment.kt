package com.weldaza.fma.feature.video

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.weldaza.fma.core.functional.Outcome
import com.weldaza.ohmsantihyogasingapore.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The player of a video ([VideoDetailFragment.VIDEO_ID]): the app's player in a player view with its controls; it
 * plays the video once loaded and pauses when the screen is left.
 */
class VideoPlayerFragment : Fragment(R.layout.fragment_video_player) {

    private val viewModel: VideoPlayerViewModel by viewModel {
        parametersOf(requireArguments().getString(VideoDetailFragment.VIDEO_ID))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val playerView = view as StyledPlayerView
        playerView.player = viewModel.player
        viewModel.video.observe(viewLifecycleOwner) { outcome ->
            if (outcome is Outcome.Failure) playerView.setCustomErrorMessage(getString(R.string.video_unavailable))
        }
    }

    override fun onStop() {
        super.onStop()
        viewModel.player.pause()
    }

    override fun onDestroyView() {
        (requireView() as StyledPlayerView).player = null
        super.onDestroyView()
    }
}
