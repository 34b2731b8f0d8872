package com.weldaza.fma.feature.authentication.domain

/** A password rule that a password breaks. */
enum class PasswordValidationResult {
    Empty,
    TooShort,
    NoLowercase,
    NoUppercase,
    NoDigitOrSymbol,
}
