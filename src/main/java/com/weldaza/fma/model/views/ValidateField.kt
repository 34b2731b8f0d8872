package com.weldaza.fma.model.views

/**
 * Checks the value of one field of a form.
 */
interface ValidateField<T> {
    fun validate(fieldInfo: T): Boolean
}
