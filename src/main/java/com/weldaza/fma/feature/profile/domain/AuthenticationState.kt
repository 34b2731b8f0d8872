/*
 * Two-valued signed-in status for the profile feature.
 */
package com.weldaza.fma.feature.profile.domain

enum class AuthenticationState {
    AUTHENTICATED,
    UNAUTHENTICATED
}
