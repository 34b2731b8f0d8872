package com.weldaza.fma.feature.profile.presentation

sealed class DateError : FieldValidation.ValidationErrorType {
    object TooEarly : DateError()
    object TooLate : DateError()
}
