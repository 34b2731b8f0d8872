/*
 * Lists a category's videos by title in a plain ListView and opens a video's details on a tap.
 * Each Outcome from the view model rebuilds the adapter and the click handler together, so a
 * tapped position always indexes the list that is shown.
 */
package com.weldaza.fma.feature.video

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.weldaza.fma.core.functional.Outcome
import com.weldaza.ohmsantihyogasingapore.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/** The videos of a category ([CATEGORY_ID]) by title; one opens its detail. */
class VideoCategoryFragment : Fragment(R.layout.fragment_video_list) {

    /**
     * Reads the category id from the arguments when the view model is first created. A missing id
     * is passed on as null.
     */
    private val viewModel: VideoCategoryViewModel by viewModel { parametersOf(requireArguments().getString(CATEGORY_ID)) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view as ListView
        // A failure, or a success without videos, shows an empty list. No error message is shown.
        viewModel.category.observe(viewLifecycleOwner) { outcome ->
            val videos = (outcome as? Outcome.Success)?.value?.videos.orEmpty()
            list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, videos.map { it.description })
            // Set inside the observer so the click reads the same videos list the adapter was
            // built from.
            list.setOnItemClickListener { _, _, position, _ ->
                findNavController().navigate(R.id.videoDetailsActivity, bundleOf(VideoDetailFragment.VIDEO_ID to videos[position].id))
            }
        }
    }

    companion object {
        const val CATEGORY_ID = "category_id"
    }
}
