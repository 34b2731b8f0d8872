package com.galrelor.data.services

import com.galrelor.domain.User

/**
 * The SDK's holder of the signed-in user (its implementation, AuthWrapperImpl, comes with the app's sign-in):
 * only what the review reminders call.
 */
interface MBAuthWrapper {
    fun getUser(): User?
}
