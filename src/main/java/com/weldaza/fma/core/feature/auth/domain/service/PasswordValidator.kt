/*
 * Checks a password against five independent rules and returns every rule it breaks, in a fixed
 * order; an empty list means the password passes.
 */
package com.weldaza.fma.core.feature.auth.domain.service

import com.weldaza.fma.feature.authentication.domain.PasswordValidationResult
import java.util.regex.Pattern

class PasswordValidator {

    /**
     * Pattern.matches must match the whole string, which is why each pattern is padded with .* on
     * both sides.
     */
    private fun String.doesNotMatch(regexPattern: String) =
        !Pattern.matches(regexPattern, this)

    /**
     * Every check runs, so failures pile up: "abc" gives TooShort, NoUppercase and
     * NoDigitOrSymbol, while eight spaces give Empty, NoLowercase and NoUppercase, because a space
     * counts as \W.
     */
    fun validate(password: String): List<PasswordValidationResult> =
        listOf(
            if (password.isBlank()) PasswordValidationResult.Empty else null,
            if (password.length < 8) PasswordValidationResult.TooShort else null,
            if (password.doesNotMatch(REGEX_PASSWORD_LOWERCASE)) PasswordValidationResult.NoLowercase else null,
            if (password.doesNotMatch(REGEX_PASSWORD_UPPERCASE)) PasswordValidationResult.NoUppercase else null,
            if (password.doesNotMatch(REGEX_PASSWORD_DIGIT_OR_SYMBOL)) PasswordValidationResult.NoDigitOrSymbol else null
        ).filterNotNull()

    companion object {
        private const val REGEX_PASSWORD_LOWERCASE: String = ".*[a-z]+.*"
        private const val REGEX_PASSWORD_UPPERCASE: String = ".*[A-Z].*"
        private const val REGEX_PASSWORD_DIGIT_OR_SYMBOL: String = ".*([0-9]|[\\W])+.*"
    }
}
