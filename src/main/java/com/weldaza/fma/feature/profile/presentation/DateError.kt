/*
 * Marks a date as falling before or after the accepted range.
 */
package com.weldaza.fma.feature.profile.presentation

sealed class DateError : ProfilePresenter.ValidationErrorType {
    object TooEarly : DateError()
    object TooLate : DateError()
}
