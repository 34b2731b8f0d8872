/*
 * Builds a read-only view of a tri-state boolean field; visibility comes from the caller, the
 * error from whenInvalid with the given mapper, and the display value from booleanValue.
 */
package com.weldaza.fma.feature.profile.presentation

import com.weldaza.fma.feature.profile.domain.TriStateBoolean

fun FieldState<TriStateBoolean>.toFieldView(
    visible: Boolean,
    errorMapper: (ProfilePresenter.ValidationErrorType) -> String
): ValidatedField<TriStateBoolean, Boolean> = object : ValidatedField<TriStateBoolean, Boolean> {
    override val visible: Boolean = visible
    // A YES answer locks the field, so it is editable only while visible and not YES.
    override val enabled: Boolean = visible && this@toFieldView.value != TriStateBoolean.YES
    override val error: String? = this@toFieldView.whenInvalid(errorMapper)
    override val displayValue: Boolean = this@toFieldView.value.booleanValue
}
