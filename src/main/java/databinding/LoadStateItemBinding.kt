/*
 * Creates or binds the load-state row and exposes its error message text and loading spinner;
 * inflate builds the view and hands it to bind, which finds both children.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.weldaza.ohmsantihyogasingapore.R

/**
 * View binding of `layout/load_state_item.xml`.
 */
class LoadStateItemBinding private constructor(
    private val rootView: View,
    val errorMessage: TextView,
    val loadingIcon: ProgressBar,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LoadStateItemBinding {
            // With attachToRoot false, inflate returns the row itself rather than parent, which
            // bind needs, while parent still supplies the layout params.
            val root = inflater.inflate(R.layout.load_state_item, parent, false)
            // A null parent skips the add even when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View) = LoadStateItemBinding(
            root,
            ViewCompat.requireViewById(root, R.id.error_message),
            ViewCompat.requireViewById(root, R.id.loading_icon),
        )
    }
}
