/*
 * Combines two validation results: Valid yields the other result, and two failures keep the first
 * reason and append all of the second's reasons.
 */
package com.weldaza.fma.feature.profile.presentation

fun ValidationResult.merge(other: ValidationResult): ValidationResult {
    val current = this@merge
    return if (current == ValidationResult.Valid) other else {
        current as ValidationResult.Invalid
        when (other) {
            ValidationResult.Valid -> current
            is ValidationResult.Invalid ->
                current.copy(additionalReasons = current.additionalReasons + other.allReasons)
        }
    }
}
