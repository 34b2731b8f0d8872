/*
 * Shows the categories of the catalog that VideoListViewModel loads as a plain text list and, on a
 * tap, opens the category screen with that category's id. The list is rebuilt on each emission of
 * facets, and a failed load gives an empty list.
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

/** The video tab (the start of `xml/video_nav.xml`): the selected studio's categories; one opens its videos. */
class VideoCategoriesFragment : Fragment(R.layout.fragment_video_list) {

    private val viewModel: VideoListViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view as ListView
        viewModel.facets.observe(viewLifecycleOwner) { outcome ->
            val categories = (outcome as? Outcome.Success)?.value.orEmpty().map { it.categoryRef.category }
            list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, categories.map { it.name })
            // The listener uses this emission's categories, so position indexes the same list the
            // adapter shows.
            list.setOnItemClickListener { _, _, position, _ ->
                findNavController().navigate(R.id.videoCategoryFragment, bundleOf(VideoCategoryFragment.CATEGORY_ID to categories[position].id))
            }
        }
    }
}
