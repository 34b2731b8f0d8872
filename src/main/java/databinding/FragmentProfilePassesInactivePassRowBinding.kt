/*
 * Holds a row's root and its name and reason text views, looked up once in bind so callers need no
 * further lookups.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.weldaza.ohmsantihyogasingapore.R

/**
 * View binding of `layout/fragment_profile_passes_inactive_pass_row.xml`.
 */
class FragmentProfilePassesInactivePassRowBinding private constructor(
    private val rootView: View,
    val name: TextView,
    val reason: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Fails fast: a missing name or reason id throws rather than leaving a null field.
         */
        @JvmStatic
        fun bind(root: View) = FragmentProfilePassesInactivePassRowBinding(
            root,
            ViewCompat.requireViewById(root, R.id.name),
            ViewCompat.requireViewById(root, R.id.reason),
        )
    }
}
