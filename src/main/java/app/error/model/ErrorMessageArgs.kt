package app.error.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.weldaza.ohmsantihyogasingapore.R

/**
 * What the error-message screen shows: a title, a subtitle, an icon, a message (none when it is
 * [R.string.empty_message]) and whether it can be dismissed.
 */
data class ErrorMessageArgs(
    @StringRes val titleResId: Int,
    @StringRes val subtitleResId: Int = R.string.empty_message,
    @DrawableRes val iconResId: Int = R.drawable.ic_error,
    @StringRes val messageResId: Int = R.string.empty_message,
    val dismissVisible: Boolean = false,
)
