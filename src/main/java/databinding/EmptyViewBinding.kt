/*
 * Holds typed references to the five child views of an inflated empty or error-state layout. Each
 * child is looked up by id once in bind, so screens read the fields instead of searching the view
 * tree again.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.weldaza.ohmsantihyogasingapore.R

/**
 * View binding of `layout/empty_view.xml`, the empty / error state of a screen.
 */
class EmptyViewBinding private constructor(
    private val rootView: View,
    val emptyActionButton: Button,
    val emptyImage: ImageView,
    val emptyHeader: TextView,
    val emptySubHeader: TextView,
    val refreshButton: Button,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * requireViewById throws when an id is missing under root, so root must hold all five ids.
         * The constructor is private, so this is the only way to build the binding.
         */
        @JvmStatic
        fun bind(root: View) = EmptyViewBinding(
            root,
            ViewCompat.requireViewById(root, R.id.empty_action_button),
            ViewCompat.requireViewById(root, R.id.empty_image),
            ViewCompat.requireViewById(root, R.id.empty_header),
            ViewCompat.requireViewById(root, R.id.empty_sub_header),
            ViewCompat.requireViewById(root, R.id.refresh_button),
        )
    }
}
