package com.weldaza.fma.feature.common.view

/**
 * A [ReplaceableTextView.TextReplacedListener] that invokes its [block] after the text has been replaced
 */
@Suppress("EmptyFunctionBlock")
public class DoAfterTextReplacedListener(
    private val block: () -> Unit,
) : ReplaceableTextView.TextReplacedListener {
    /**
     * Called from ReplaceableTextView.onTextChanged, so it runs after any text change, not only
     * setText.
     */
    override fun onAfterTextReplaced() {
        block()
    }

    override fun onBeforeTextReplaced(oldText: CharSequence?, newText: CharSequence?) {
        // Ignore before text replaced
    }
}
