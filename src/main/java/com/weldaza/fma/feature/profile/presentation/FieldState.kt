package com.weldaza.fma.feature.profile.presentation

/**
 * Represents the state of a field in the profile editor.
 */
sealed class FieldState<T>(open val value: T) {
    /**
     * Represents a field holding a pending value.
     * @property value the current value of the field.
     */
    data class Pending<T>(override val value: T) : FieldState<T>(value)

    /**
     * Represents a field that has been validated.
     * @property value the current value of the field.
     * @property result the validation result of the field.
     */
    data class Validated<T>(override val value: T, val result: ValidationResult) : FieldState<T>(value)

    /**
     * Represents a field holding its original value.
     * @property value the current value of the field.
     */
    data class Original<T>(override val value: T) : FieldState<T>(value)

    /**
     * Represents a field that has not been set.
     * @property value the value of the field.
     */
    data class Unset<T>(override val value: T) : FieldState<T>(value)


    /**
     * Returns this state as [Validated].
     * @return this state if it is a [Validated] field state, or null otherwise.
     */
    inline fun asValidated(): Validated<T>? = this as? Validated<T>

    /**
     * Checks if the field is valid.
     * @return true if the field is valid, false otherwise.
     */
    inline fun isValid(): Boolean {
        /**
         * Only a Validated state with a Valid result counts, so Pending, Original and Unset all
         * give false.
         */
        return (asValidated()?.result is ValidationResult.Valid)
    }

    /**
     * Gets the value of the field if it is not unset.
     * @return the value of the field if it is not unset, or null if it is unset.
     */
    inline fun valueOrNull(): T? {
        // Unset hides its placeholder, so Unset(false) yields null here, while Original(false)
        // yields false.
        return if (this is Unset) null else value
    }

    /**
     * Runs [block] with the reason if this is a [Validated] state with an invalid result.
     * @return the result of [block], or null if the field is not validated as invalid.
     */
    inline fun <R> whenInvalid(block: (reason: ProfilePresenter.ValidationErrorType) -> R): R? {
        if (this is Validated) {
            (this.result as? ValidationResult.Invalid)?.let {
                // Because this function is inline, this return leaves whenInvalid directly with
                // the block's result.
                return block(it.reason)
            }
        }
        // Null also comes back when block itself returns null, so callers cannot tell that apart
        // from "not invalid".
        return null
    }
}
