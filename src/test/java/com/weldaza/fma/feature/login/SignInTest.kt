package com.weldaza.fma.feature.login

import app.auth.AuthException
import app.repository.AuthSession
import backend.startBackend
import com.galrelor.data.services.MBAuthWrapper
import com.weldaza.fma.awaitMain
import com.weldaza.fma.core.feature.auth.domain.service.PasswordValidator
import com.weldaza.fma.core.functional.Outcome
import com.weldaza.fma.feature.authentication.domain.PasswordValidationResult.Empty
import com.weldaza.fma.feature.authentication.domain.PasswordValidationResult.NoDigitOrSymbol
import com.weldaza.fma.feature.authentication.domain.PasswordValidationResult.NoLowercase
import com.weldaza.fma.feature.authentication.domain.PasswordValidationResult.NoUppercase
import com.weldaza.fma.feature.authentication.domain.PasswordValidationResult.TooShort
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private val backend = startBackend().apply {
        store.seed("users", mapOf("id" to 7, "username" to "ana", "password" to "Secret-1", "firstname" to "Ana"))
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    @Test
    fun passwordRules() {
        val validator = get<PasswordValidator>()
        assertEquals(listOf(Empty, TooShort, NoLowercase, NoUppercase, NoDigitOrSymbol), validator.validate(""))
        assertEquals(listOf(TooShort), validator.validate("Ab1"))
        assertEquals(listOf(NoUppercase, NoDigitOrSymbol), validator.validate("abcdefgh"))
        assertEquals(listOf(NoLowercase), validator.validate("ABCDEFG!"))
        assertEquals(emptyList<Any>(), validator.validate("Abcdefg1"))
    }

    @Test
    fun aWrongPasswordIsRefusedAndTheRightOneSignsTheMemberIn() {
        val login = get<LoginViewModel>()
        login.login("ana", "secret-1")
        val refused = awaitMain { login.loginResult.value } as Outcome.Failure
        assertTrue(refused.error is AuthException && "Wrong username or password" in refused.error.message!!)
        assertFalse(get<AuthSession>().isLoggedIn)

        login.login("ana", "Secret-1")
        awaitMain { login.loginResult.value as? Outcome.Success }
        assertTrue(get<AuthSession>().isLoggedIn)
        assertEquals("Ana", awaitMain { get<MBAuthWrapper>().getUser() }.firstname)
    }
}
