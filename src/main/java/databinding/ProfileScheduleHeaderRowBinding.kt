/*
 * Holds a header row's root and its right icon image view, found once by bind.
 */
package databinding

import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.weldaza.ohmsantihyogasingapore.R

/**
 * View binding of `layout/profile_schedule_header_row.xml`.
 */
class ProfileScheduleHeaderRowBinding private constructor(
    private val rootView: View,
    val rightIcon: ImageView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * A missing right_icon id throws instead of yielding a null field.
         */
        @JvmStatic
        fun bind(root: View) = ProfileScheduleHeaderRowBinding(
            root,
            ViewCompat.requireViewById(root, R.id.right_icon),
        )
    }
}
