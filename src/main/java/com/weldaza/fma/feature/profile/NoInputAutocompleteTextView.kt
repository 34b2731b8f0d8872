package com.weldaza.fma.feature.profile

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import com.weldaza.fma.feature.common.view.hideKeyboard
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import androidx.appcompat.R

/**
 * A version of [MaterialAutoCompleteTextView] with disabled keyboard / input,
 * but still acting similar to a spinner: it shows up dropdown on focus and can have various items inside
 */
class NoInputAutocompleteTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.autoCompleteTextViewStyle
) :
    MaterialAutoCompleteTextView(context, attrs, defStyleAttr) {

    /**
     * The keyboard is hidden before the dropdown opens. Losing focus does nothing here.
     */
    private val _focusChangeListener: OnFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            // Keep the keyboard invisible
            hideKeyboard()

            // Show dropdown only when field is focused
            showDropDown()
        }
    }

    init {
        // This calls super directly, so the built-in listener is installed without going through
        // the override below.
        super.setOnFocusChangeListener(_focusChangeListener)
    }

    /**
     * Returning true ignores the filter threshold, so the dropdown can open even when the text is
     * empty.
     */
    override fun enoughToFilter(): Boolean = true

    /**
     * Sets the int input type to [InputType.TYPE_NULL], disabling keyboard and other form info input
     */
    override fun setInputType(type: Int) {
        // The requested type is always ignored, including any inputType set from XML, so the
        // keyboard never opens.
        super.setInputType(InputType.TYPE_NULL)
    }

    override fun setOnFocusChangeListener(focusChangeListener: OnFocusChangeListener?) {
        // Passing null restores the built-in listener instead of clearing it.
        if (focusChangeListener == null) {
            super.setOnFocusChangeListener(_focusChangeListener)
        } else {
            // The caller's listener runs first, then the built-in one, so hiding the keyboard and
            // showing the dropdown always happens.
            super.setOnFocusChangeListener { v: View, hasFocus: Boolean ->
                focusChangeListener.onFocusChange(v, hasFocus)
                _focusChangeListener.onFocusChange(v, hasFocus)
            }
        }
    }
}
