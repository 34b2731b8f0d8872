package com.weldaza.fma.feature.profile.presentation

interface ValidatedField<T, V : Any?> {
    val value: V
    val isValid: Boolean
    val errorMessage: String
    val isEmpty: Boolean
}
