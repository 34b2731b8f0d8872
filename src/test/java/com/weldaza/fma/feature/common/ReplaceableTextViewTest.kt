/*
 * Checks ReplaceableTextView's replacement listeners. A before-listener receives the old and the
 * new text. An after-listener reads the text already set. Removing a listener by the handle its
 * add call returned stops it. Adding a plain TextWatcher throws IllegalStateException.
 */
package com.weldaza.fma.feature.common

import android.text.TextWatcher
import com.weldaza.fma.feature.common.view.ReplaceableTextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReplaceableTextViewTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun listenersHearEachReplacementAndTextWatchersAreRefused() {
        val view = ReplaceableTextView(Robolectric.buildActivity(PlainBmaActivity::class.java).setup().get())
        view.text = "Yoga"
        val heard = mutableListOf<String>()
        view.doBeforeTextReplaced { old, new -> heard += "before $old -> $new" }
        // The returned handle is what removeTextReplacedListener takes.
        val after = view.doAfterTextReplaced { heard += "after ${view.text}" }

        view.text = "Pilates"
        view.removeTextReplacedListener(after)
        // Only the before-listener still hears this replacement.
        view.text = "Barre"

        assertEquals(listOf("before Yoga -> Pilates", "after Pilates", "before Pilates -> Barre"), heard)
        assertThrows(IllegalStateException::class.java) { view.addTextChangedListener(null as TextWatcher?) }
    }
}
