/*
 * Accepts a create-account field only when its value is present, not blank and not exactly "N/A".
 */
package com.weldaza.fma.model.views.createaccount

import com.weldaza.fma.model.views.CreateAccountFieldInfo
import com.weldaza.fma.model.views.ValidateField

class ValidateEmptyOrNotAvailableText : ValidateField<CreateAccountFieldInfo> {
    override fun validate(fieldInfo: CreateAccountFieldInfo): Boolean {
        // Elvis binds tighter than &&, so a null value yields false.
        return fieldInfo.value?.isNotBlank() ?: false && fieldInfo.value != "N/A"
    }
}
