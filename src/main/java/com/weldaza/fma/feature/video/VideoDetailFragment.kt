/*
 * Fills the detail layout's text views with the video that VideoDetailViewModel loads, and makes
 * the play button visible only after a successful load. The observer is registered before show is
 * called, and show passes the id from the arguments, so the first result reaches this observer.
 */
package com.weldaza.fma.feature.video

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.weldaza.fma.core.functional.Outcome
import com.weldaza.ohmsantihyogasingapore.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A video's detail ([VIDEO_ID], the argument of the home's video details too): its title, teacher, duration and
 * description, and play, which opens the player. A video that the studio does not have shows a message.
 */
class VideoDetailFragment : Fragment(R.layout.fragment_video_detail) {

    private val viewModel: VideoDetailViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        fun text(id: Int) = ViewCompat.requireViewById<TextView>(view, id)
        viewModel.video.observe(viewLifecycleOwner) { outcome ->
            if (outcome !is Outcome.Success) {
                // Any outcome other than success replaces only the title and leaves the other
                // fields and the play button as they were.
                text(R.id.video_title).setText(R.string.video_unavailable)
                return@observe
            }
            val video = outcome.value
            text(R.id.video_title).text = video.videoTitle
            text(R.id.video_teacher).text = video.instructor
            // formatElapsedTime turns seconds into clock text: 125 gives 02:05 and 3725 gives
            // 1:02:05.
            text(R.id.video_duration).text = DateUtils.formatElapsedTime(video.durationSeconds)
            text(R.id.video_description).text = video.description
            val play = ViewCompat.requireViewById<View>(view, R.id.video_play)
            play.isVisible = true
            play.setOnClickListener {
                findNavController().navigate(R.id.videoPlayerFragment, bundleOf(VIDEO_ID to video.videoId))
            }
        }
        // A missing argument becomes an empty id, which is still passed to the view model.
        viewModel.show(requireArguments().getString(VIDEO_ID).orEmpty())
    }

    companion object {
        const val VIDEO_ID = "video_id"
    }
}
