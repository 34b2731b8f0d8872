package com.weldaza.fma.feature.common.view

import android.text.TextWatcher
import android.widget.EditText

/**
 * Set text without invoking [TextWatcher].
 * @param text to set without invoking [TextWatcher].
 * @param textWatcher to ignore and reactivate.
 */
fun EditText.setTextWithoutWatcher(textWatcher: TextWatcher, text: String?) {
    whileIgnoringChanges(textWatcher) { it.setText(text) }
}

/**
 * Temporarily remove [TextWatcher].
 * @param [textWatcher] used to make text changes on [EditText] temporarily.
 */
fun EditText.whileIgnoringChanges(textWatcher: TextWatcher, action: (EditText) -> Unit) {
    // While this field is the input method target, the action is skipped entirely, so
    // setTextWithoutWatcher leaves the text unchanged.
    if (!isInputMethodTarget) {
        removeTextChangedListener(textWatcher)
        action(this)
        addTextChangedListener(textWatcher)
    }
}
