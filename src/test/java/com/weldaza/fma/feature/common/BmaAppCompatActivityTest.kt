/*
 * Checks that the base activity applies the language saved in preferences, and that it registers
 * itself in CurrentActivity while started. A subclass with no body is enough, because only the
 * base class's behaviour is exercised. tearDown restores the JVM default locale, which the first
 * test can change, and stops Koin.
 */
package com.weldaza.fma.feature.common

import activity.CurrentActivity
import androidx.preference.PreferenceManager
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.ohmsantihyogasingapore.R
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

class PlainBmaActivity : BmaAppCompatActivity()

@RunWith(RobolectricTestRunner::class)
class BmaAppCompatActivityTest {
    private val defaultLocale = Locale.getDefault()

    @After
    fun tearDown() {
        Locale.setDefault(defaultLocale)
        stopKoin()
    }

    @Test
    fun showsTheSavedLanguageAndIsTheCurrentActivityWhileStarted() {
        val app = RuntimeEnvironment.getApplication()
        // commit() writes synchronously, so the value is stored before the activity is created.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(app.getString(R.string.preference_key_language), "pt_BR").commit()

        val controller = Robolectric.buildActivity(PlainBmaActivity::class.java).setup()
        val activity = controller.get()

        // The saved "pt_BR" appears as language pt with country BR.
        assertEquals(Locale("pt", "BR"), activity.resources.configuration.locales[0])
        assertSame(activity, CurrentActivity.get())
        controller.pause().stop()
        // Once paused and stopped, the activity is no longer current.
        assertNull(CurrentActivity.get())

        // The next screen starts before the one it replaces stops, and stays the current one
        val first = Robolectric.buildActivity(PlainBmaActivity::class.java).setup()
        val next = Robolectric.buildActivity(PlainBmaActivity::class.java).setup().get()
        // Stopping the older screen must not clear the newer one, which became current when it
        // started.
        first.pause().stop()
        assertSame(next, CurrentActivity.get())
    }

    @Test
    fun withoutASavedLanguageTheDeviceLanguageStays() {
        val activity = Robolectric.buildActivity(PlainBmaActivity::class.java).setup().get()
        // With no saved key, the configuration keeps the JVM's default locale.
        assertEquals(defaultLocale, activity.resources.configuration.locales[0])
    }
}
