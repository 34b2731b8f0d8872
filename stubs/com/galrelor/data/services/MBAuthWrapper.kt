// Stand-in for the maker's Connect SDK (not served by any registry): its auth wrapper's interface.
package com.galrelor.data.services

import com.galrelor.domain.User

/**
 * The SDK's holder of the signed-in user (its implementation, AuthWrapperImpl, comes with the app's sign-in):
 * the user loaded with the session's token, and the sign-out that drops it.
 */
interface MBAuthWrapper {
    fun getUser(): User?
    fun setAuthToken(token: String?)
    fun clearData()
}
