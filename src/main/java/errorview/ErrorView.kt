/*
 * Fills in and styles a shared message box held in a view binding. showThrowableError picks string
 * resources by exception type and calls showError. showError turns those resources into text and
 * calls showErrorMessage. showErrorMessage shows the box through setMessageVisible, then either
 * underlines the sub header and makes it clickable or clears both. The isError flag picks the
 * error or info background, icon and tint.
 */
package errorview

import android.graphics.Paint
import android.graphics.PorterDuff
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.weldaza.fma.feature.common.view.setDebouncedOnClick
import com.weldaza.ohmsantihyogasingapore.R
import databinding.ErrorLayoutBinding
import errors.NetworkException

/**
 * Both resource ids are resolved against the root view's context, and isError defaults to true, so
 * callers get the error style unless they pass false.
 */
fun ErrorLayoutBinding.showError(@StringRes errorTitle: Int, @StringRes errorMessage: Int, isError: Boolean = true, function: ((View) -> Unit)? = null) {
    val title = root.context.getString(errorTitle)
    val message = root.context.getString(errorMessage)
    showErrorMessage(title, message, isError, function)
}

fun ErrorLayoutBinding.showErrorMessage(errorTitle: String, errorMessage: String, isError: Boolean, function: ((View) -> Unit)?) {
    setMessageVisible(true, isError)
    title.text = errorTitle
    messageSubHeader.text = errorMessage

    // A non-null function turns the sub header into an underlined, debounced link. A null one
    // takes the branch below, which clears any listener and underline left by an earlier call on
    // the same binding.
    function?.let {
        messageSubHeader.paintFlags = messageSubHeader.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        messageSubHeader.setDebouncedOnClick(action = it)
    } ?: run {
        messageSubHeader.setOnClickListener(null)
        // ANDing with the inverted flag clears only the underline bit and keeps all other paint
        // flags.
        messageSubHeader.paintFlags = messageSubHeader.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv() // remove underline
    }

}

fun ErrorLayoutBinding.showThrowableError(throwable: Throwable) {
    if (throwable is NetworkException) {
        showError(R.string.generic_error_message_network_unavailable_header, R.string.generic_error_message_network_unavailable_sub_header)
    } else {
        showError(R.string.generic_error_message_header, R.string.generic_error_message_sub_header)
    }
}

/**
 * Hiding skips the styling, so the last background and icon stay in place; they are set again each
 * time the box is shown.
 */
fun ErrorLayoutBinding.setMessageVisible(visible: Boolean, isError: Boolean = true) {
    messageLayout.isVisible = visible

    if (visible) {
        messageLayout.setBackgroundResource(if (isError) R.drawable.message_box_error else R.drawable.message_box_info)
        icon.setImageResource(if (isError) R.drawable.ic_error else R.drawable.ic_info)
        // SRC_ATOP tints only the icon's drawn pixels with the chosen colour.
        icon.setColorFilter(ContextCompat.getColor(icon.context, if (isError) R.color.aurora_error else R.color.blue), PorterDuff.Mode.SRC_ATOP)
    }
}
