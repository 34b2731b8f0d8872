/*
 * Drives the sign-in flow under Robolectric against the back end from startBackend, and checks the
 * rules that the Koin graph's password validator reports. Each screen is opened by taking the
 * intent the previous one fired, so the flow runs splash, gym list, home, sign-in form and profile
 * in order. Along the way the test checks the session and the visible texts. Koin and the back end
 * are shut down after each test, so the next test gets a fresh graph and fresh data.
 */
package com.weldaza.fma.feature.login

import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.isVisible
import app.repository.AuthSession
import backend.startBackend
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.weldaza.fma.awaitMain
import com.weldaza.fma.core.feature.auth.domain.service.PasswordValidator
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.feature.authentication.domain.PasswordValidationResult.Empty
import com.weldaza.fma.feature.authentication.domain.PasswordValidationResult.NoDigitOrSymbol
import com.weldaza.fma.feature.authentication.domain.PasswordValidationResult.NoLowercase
import com.weldaza.fma.feature.authentication.domain.PasswordValidationResult.NoUppercase
import com.weldaza.fma.feature.authentication.domain.PasswordValidationResult.TooShort
import com.weldaza.fma.feature.navigation.BottomNavigationActivity
import com.weldaza.fma.feature.navigation.BottomNavigationTab
import com.weldaza.fma.feature.splash.SplashActivity
import com.weldaza.fma.seedStart
import com.weldaza.fma.views.InitLocationActivity
import com.weldaza.ohmsantihyogasingapore.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    /**
     * JUnit builds a new SignInTest for each test method, so each test gets its own back end and
     * seeded rows. Member 7 is the user whose home module and profile the flow later reads.
     */
    private val backend = startBackend().apply {
        seedStart()
        store.seed("users", mapOf("id" to 7, "username" to "ana", "password" to "Secret-1", "firstname" to "Ana", "lastname" to "Lee"))
    }

    @After
    fun tearDown() {
        // stopKoin clears the GlobalContext that get() reads, so no instance from this test
        // reaches the next one.
        stopKoin()
        backend.stop()
    }

    /**
     * Resolves T from the Koin graph that the app started during the test; it can only be called
     * while that graph is running.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /**
     * Robolectric's nextStartedActivity removes the intent from the queue, so each call opens the
     * next screen the app asked for, with that intent's extras. setup() then takes the activity
     * through create, start and resume.
     */
    private fun <T : android.app.Activity> open(activity: Class<T>): T =
        Robolectric.buildActivity(activity, awaitMain { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }).setup().get()

    @Test
    fun passwordRules() {
        val validator = get<PasswordValidator>()
        // An empty password breaks every rule, and the results come back in a fixed order.
        assertEquals(listOf(Empty, TooShort, NoLowercase, NoUppercase, NoDigitOrSymbol), validator.validate(""))
        // Upper, lower and digit are present, so only the length fails here.
        assertEquals(listOf(TooShort), validator.validate("Ab1"))
        // Eight lowercase letters pass the length check, so the two missing classes are the only
        // failures.
        assertEquals(listOf(NoUppercase, NoDigitOrSymbol), validator.validate("abcdefgh"))
        assertEquals(listOf(NoLowercase), validator.validate("ABCDEFG!"))
        // Eight characters with one of each class produce no failures at all.
        assertEquals(emptyList<Any>(), validator.validate("Abcdefg1"))
    }

    @Test
    fun aSignedOutMemberSignsInFromTheHomeAndIsForgottenByTheProfileOnLogout() {
        backend.store.seed("home_modules", mapOf("gymId" to 152791, "userId" to 7, "type" to "welcome-message", "moduleData" to mapOf("title" to "Hi Ana")))
        // The splash is only set up; the intent it starts is what the next open() picks up.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val gyms = open(InitLocationActivity::class.java).findViewById<ListView>(R.id.locations)!!
        // The block gives null until the adapter has at least one row, so the click below never
        // hits an empty list.
        awaitMain { gyms.adapter?.takeIf { it.count > 0 } }
        // Choosing the first gym makes the picker start the main screen, which is opened next.
        gyms.performItemClick(null, 0, 0)
        val main = open(BottomNavigationActivity::class.java)

        // The signed-out member's home (the first tab) opens the sign-in form
        awaitMain { main.findViewById<View>(R.id.home_sign_in)?.takeIf { it.isVisible } }.performClick()
        val form = open(AuthenticationActivity::class.java)
        val refusal = form.findViewById<TextView>(R.id.login_error)!!
        // Clears the error before each click, so a repeated identical refusal is still noticed. It
        // returns the error text, or an empty string once the form is finishing after a success.
        fun signIn(username: String, password: String): String {
            form.findViewById<EditText>(R.id.login_username)!!.setText(username)
            form.findViewById<EditText>(R.id.login_password)!!.setText(password)
            refusal.text = ""
            form.findViewById<View>(R.id.login_sign_in)!!.performClick()
            return awaitMain { refusal.text.toString().takeIf { it.isNotEmpty() || form.isFinishing } }
        }
        assertEquals("Wrong username or password", signIn("", ""))
        assertFalse(get<AuthSession>().isLoggedIn)
        // The password differs from the seeded one only in letter case, so the check is
        // case-sensitive.
        assertEquals("Wrong username or password", signIn("ana", "secret-1"))
        assertFalse(get<AuthSession>().isLoggedIn)

        // Signed in, the home loads the member's modules
        signIn("ana", "Secret-1")
        // A successful sign-in finishes the form instead of showing an error.
        assertTrue(form.isFinishing)
        assertEquals("Hi Ana", awaitMain { main.findViewById<TextView>(R.id.home_title)!!.text.toString().takeIf { it.isNotEmpty() } })

        // The profile shows the member until the logout
        val bar = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        // The bar's item ids are tab ordinals, so setting selectedItemId to this ordinal switches
        // to the profile tab.
        bar.selectedItemId = BottomNavigationTab.DefaultSecond.ordinal
        val name = awaitMain { main.findViewById<TextView>(R.id.profile_name) }
        assertEquals("Ana Lee", awaitMain { name.text.toString().takeIf { it.isNotEmpty() } })
        main.findViewById<View>(R.id.profile_logout)!!.performClick()
        // Logout is complete once the name text is empty; after that, the edit button is hidden
        // and the session reports signed out.
        awaitMain { name.takeIf { it.text.isEmpty() } }
        assertFalse(main.findViewById<View>(R.id.profile_edit)!!.isVisible)
        assertFalse(get<AuthSession>().isLoggedIn)
    }
}
