/*
 * Throws IllegalStateException with the shown message when the repository has no user, instead of
 * returning null.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.repository.UserRepository

/** The signed-in member's user id. */
class GetUserId(private val userRepository: UserRepository) {
    suspend operator fun invoke(): Long = checkNotNull(userRepository.getUserSuspend()) { "No user is signed in" }.id
}
