/*
 * Describes a form field's visibility, enabled state, error text and shown value.
 */
package com.weldaza.fma.feature.profile.presentation

interface ValidatedField<T, V : Any?> {
    val visible: Boolean
    val enabled: Boolean
    val error: String?
    val displayValue: V
}
