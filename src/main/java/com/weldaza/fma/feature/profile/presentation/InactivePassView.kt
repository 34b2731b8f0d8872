/*
 * Holds an inactive pass's name and the reason it is inactive.
 */
package com.weldaza.fma.feature.profile.presentation

data class InactivePassView(
    val name: String,
    val reason: String
)
