/*
 * Holds a row's root and its name, status and subtitle text views, found once in bind so callers
 * read fields instead of searching the view tree.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.weldaza.ohmsantihyogasingapore.R

/**
 * View binding of `layout/fragment_profile_passes_active_pass_row.xml`.
 */
class FragmentProfilePassesActivePassRowBinding private constructor(
    private val rootView: View,
    val name: TextView,
    val status: TextView,
    val subtitle: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * A missing id throws here, and a view that is not a TextView fails its cast.
         */
        @JvmStatic
        fun bind(root: View) = FragmentProfilePassesActivePassRowBinding(
            root,
            ViewCompat.requireViewById(root, R.id.name),
            ViewCompat.requireViewById(root, R.id.status),
            ViewCompat.requireViewById(root, R.id.subtitle),
        )
    }
}
