/*
 * Immutable string field view that keeps the raw entity alongside its display value.
 */
package com.weldaza.fma.feature.profile.presentation

data class StringFieldView(
    override val visible: Boolean,
    override val enabled: Boolean,
    override val error: String?,
    override val displayValue: String?,
    val entity: String?
) : ValidatedField<String?, String?>
