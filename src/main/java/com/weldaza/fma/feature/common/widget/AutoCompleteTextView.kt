package com.weldaza.fma.feature.common.widget

import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView

/**
 * Extension function to set the onItemClick listener on an AutoCompleteTextView
 * Allows using a kotlin function for onItemClick.
 */
fun AutoCompleteTextView.onItemClickDo(action: (view: AutoCompleteTextView, itemPosition: Int) -> Unit) {
    setOnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long -> action(this, position) }
}

/**
 * Run validation and notify on the next ui cycle if a fix was applied.
 */
fun AutoCompleteTextView.validateAndNotifyChange(afterFixApplied: () -> Unit) {
    val textBeforeValidation = this.text?.toString()
    performValidation()
    val textAfterValidation = this.text?.toString()

    // Only a change in text counts as an applied fix; the callback is posted to run on a later UI
    // pass.
    if (textBeforeValidation != textAfterValidation) {
        this.post { afterFixApplied() }
    }
}

/**
 * Perform validation on the input after the EditText loses focus.
 */
fun AutoCompleteTextView.postPerformValidation(afterFixApplied: () -> Unit = {}) {
    this.post {
        // Skipped while the field keeps focus, so the text is never corrected mid-typing.
        if (!this.isFocused) {
            validateAndNotifyChange(afterFixApplied)
        }
    }
}
