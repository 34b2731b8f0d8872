/*
 * Holds typed references to the title, description and explore button of an inflated profile
 * empty-action row, each looked up by id once in bind.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.weldaza.ohmsantihyogasingapore.R

/**
 * View binding of `layout/fragment_profile_empty_action_row.xml`.
 */
class FragmentProfileEmptyActionRowBinding private constructor(
    private val rootView: View,
    val title: TextView,
    val description: TextView,
    val exploreButton: Button,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Throws if root lacks any of the three ids; the private constructor makes this the only
         * way to build the binding.
         */
        @JvmStatic
        fun bind(root: View) = FragmentProfileEmptyActionRowBinding(
            root,
            ViewCompat.requireViewById(root, R.id.title),
            ViewCompat.requireViewById(root, R.id.description),
            ViewCompat.requireViewById(root, R.id.explore_button),
        )
    }
}
