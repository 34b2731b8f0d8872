package com.weldaza.fma.feature.profile.presentation

/**
 * Is [Valid] if the associated value is present according to the presenter that returned the
 * result. [Invalid] means some logical check of the associated value has failed according to the
 * presenter that returned the result.
 */
sealed class ValidationResult {
    object Valid : ValidationResult()

    data class Invalid(
        val reason: ProfilePresenter.ValidationErrorType,
        val additionalReasons: List<ProfilePresenter.ValidationErrorType> = emptyList()
    ) : ValidationResult() {
        /**
         * Never empty: the primary reason comes first, then the extras in order. It is computed
         * once per instance, and copy builds a fresh one.
         */
        val allReasons = listOf(reason) + additionalReasons
    }
}
