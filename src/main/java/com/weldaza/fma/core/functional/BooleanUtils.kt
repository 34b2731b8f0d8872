/*
 * Reads a nullable Boolean as true only when it is true; null counts as false.
 */
package com.weldaza.fma.core.functional

val Boolean?.isTrue: Boolean
    get() = this == true
