package com.weldaza.fma.feature.profile.presentation

import com.weldaza.fma.feature.profile.domain.TriStateBoolean

fun FieldState<TriStateBoolean>.toFieldView(
    visible: Boolean,
    errorMapper: (ProfileValidation.ValidationErrorType) -> String
): FieldView<TriStateBoolean, Boolean> = object : FieldView<TriStateBoolean, Boolean> {
    override val visible: Boolean = visible
    override val enabled: Boolean = visible && this@toFieldView.value != TriStateBoolean.YES
    override val error: String? = this@toFieldView.whenInvalid(errorMapper)
    override val displayValue: Boolean = this@toFieldView.value.boolValue
}
