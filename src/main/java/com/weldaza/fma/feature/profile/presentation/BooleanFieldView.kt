/*
 * Display state of a boolean form field; the shown value is non-null even when the entity is null.
 */
package com.weldaza.fma.feature.profile.presentation

data class BooleanFieldView(
        override val visible: Boolean,
        override val enabled: Boolean,
        override val error: String?,
        override val displayValue: Boolean,
        val entity: Boolean?
) : ValidatedField<Boolean, Boolean>
