package com.weldaza.fma.model.views

/**
 * A field of the create-account form and the value typed in it.
 */
data class CreateAccountFieldInfo(val value: String?)
