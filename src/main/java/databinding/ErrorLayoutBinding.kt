/*
 * Binds the error banner's root and its icon, title and sub-header views, either by inflating the
 * layout or from a root that already exists.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.weldaza.ohmsantihyogasingapore.R

/**
 * View binding of `layout/error_layout.xml`: the error or info banner.
 */
class ErrorLayoutBinding private constructor(
    val messageLayout: LinearLayout,
    val icon: ImageView,
    val title: TextView,
    val messageSubHeader: TextView,
) : ViewBinding {

    override fun getRoot(): View = messageLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ErrorLayoutBinding {
            // Passing the parent while not attaching still gives the root the parent's layout
            // params. The inflated root itself is then returned, rather than the parent.
            val root = inflater.inflate(R.layout.error_layout, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The root must be a LinearLayout holding views with the ids icon, title and
         * message_sub_header; otherwise the cast or requireViewById throws.
         */
        @JvmStatic
        fun bind(root: View) = ErrorLayoutBinding(
            root as LinearLayout,
            ViewCompat.requireViewById(root, R.id.icon),
            ViewCompat.requireViewById(root, R.id.title),
            ViewCompat.requireViewById(root, R.id.message_sub_header),
        )
    }
}
