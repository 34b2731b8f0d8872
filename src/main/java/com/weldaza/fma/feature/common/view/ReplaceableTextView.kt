/*
 * A MaterialTextView that tells registered listeners when its text is replaced. setText first
 * calls each listener's onBeforeTextReplaced with the current and incoming text, and onTextChanged
 * then calls onAfterTextReplaced once super has applied the change. Both hooks share one listener
 * list, so each listener receives both calls and ignores the one it doesn't need.
 */
package com.weldaza.fma.feature.common.view

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.material.textview.MaterialTextView

/**
 * A [TextView] with support for notifying when text is set programmatically
 *
 * [TextView.addTextChangedListener]() is not supported.  Use [doAfterTextReplaced] or [doBeforeTextReplaced] instead
 */
open class ReplaceableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.textViewStyle,
    defStyleRes: Int = 0
) : MaterialTextView(context, attrs, defStyle, defStyleRes) {

    interface TextReplacedListener {
        fun onAfterTextReplaced()
        fun onBeforeTextReplaced(oldText: CharSequence?, newText: CharSequence?)
    }

    // Nullable because the super constructor may set text before this is initialized
    private var textReplacedListeners: MutableList<TextReplacedListener>? = mutableListOf()

    /**
     * Throws for every caller, so the listener list is the only supported way to observe changes.
     */
    override fun addTextChangedListener(watcher: TextWatcher?) {
        throw IllegalStateException(
            "Do not use methods that add a TextWatcher on ReplaceableTextView.  Instead, use doAfterTextReplaced "
        )
    }

    public fun addTextReplacedListener(listener: TextReplacedListener) {
        textReplacedListeners?.add(listener)
    }

    public fun doAfterTextReplaced(block: () -> Unit): TextReplacedListener {
        val listener = DoAfterTextReplacedListener(block)
        addTextReplacedListener(listener)
        // The returned listener is the handle to pass to removeTextReplacedListener.
        return listener
    }

    public fun doBeforeTextReplaced(block: (oldText: CharSequence?, newText: CharSequence?) -> Unit): TextReplacedListener {
        val listener = DoBeforeTextReplacedListener(block)
        addTextReplacedListener(listener)
        return listener
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Runs for every change reported to onTextChanged, not only those made through setText.
        textReplacedListeners?.forEach { it.onAfterTextReplaced() }
    }

    fun removeTextReplacedListener(listener: TextReplacedListener) {
        // Removes only the first matching entry, so a listener added twice is still notified once.
        textReplacedListeners?.remove(listener)
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // getText() still returns the old text here because super.setText has not run yet.
        textReplacedListeners?.forEach { it.onBeforeTextReplaced(getText(), text) }
        super.setText(text, type)
    }
}
