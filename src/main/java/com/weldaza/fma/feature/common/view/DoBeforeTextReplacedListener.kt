package com.weldaza.fma.feature.common.view

/**
 * A [ReplaceableTextView.TextReplacedListener] that invokes its [block] before the text has been replaced
 */
@Suppress("EmptyFunctionBlock")
public class DoBeforeTextReplacedListener(
    private val block: (oldText: CharSequence?, newText: CharSequence?) -> Unit,
) : ReplaceableTextView.TextReplacedListener {

    /**
     * Only setText triggers this, passing the current text and the incoming one before super
     * replaces it.
     */
    override fun onBeforeTextReplaced(oldText: CharSequence?, newText: CharSequence?) {
        block(oldText, newText)
    }

    override fun onAfterTextReplaced() {
        // Ignore after text replaced
    }
}
