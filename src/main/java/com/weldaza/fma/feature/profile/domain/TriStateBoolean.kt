/*
 * Three-way answer whose booleanValue treats TENTATIVE like YES, so only NO reads as false.
 */
package com.weldaza.fma.feature.profile.domain

enum class TriStateBoolean(val booleanValue: Boolean) {
    YES(true),
    NO(false),
    TENTATIVE(true)
}
