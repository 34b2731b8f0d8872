package com.weldaza.fma.feature.common.view

import android.widget.CheckBox
import android.widget.CompoundButton

/**
 * Sets an [OnCheckedChangeListener] on a [CheckBox]
 *
 * @return the [OnCheckedChangeListener] used
 */
inline fun CheckBox.setOnCheckedChangeBlock(crossinline block: (isChecked: Boolean) -> Unit): CompoundButton.OnCheckedChangeListener {
    // Returns the listener so the same instance can later be passed to setCheckedSilently.
    return CompoundButton.OnCheckedChangeListener { _, isChecked ->
        block(isChecked)
    }.also {
        setOnCheckedChangeListener(it)
    }
}

/**
 * This function allow us to update a [CheckBox] programmatically while still responding to user interaction.
 *
 * @param listener This function needs to be aware of the listener connected to the checkbox we are trying to update.
 * @param checked The new value for the [CheckBox]
 */
fun CheckBox.setCheckedSilently(listener: CompoundButton.OnCheckedChangeListener, checked: Boolean) {
    whileIgnoringChanges(listener) {
        setChecked(checked)
    }
}

// Runs the action with the listener detached, then reattaches it
fun CheckBox.whileIgnoringChanges(listener: CompoundButton.OnCheckedChangeListener, action: CheckBox.() -> Unit){
    // The given listener is attached afterwards whatever was attached before. If action throws, no
    // listener is reattached.
    setOnCheckedChangeListener(null)
    action(this)
    setOnCheckedChangeListener(listener)
}
