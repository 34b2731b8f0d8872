// Stand-in for the maker's Connect SDK (not served by any registry): its endpoint configuration.
package com.galrelor.connect.utils

import android.util.Base64

/**
 * Where the Connect SDK's back end is: [auth] is the identity server's base URL (ending with '/'),
 * [authScope] the OAuth scopes that the app asks for, and [clientId]/[clientSecret] the app's OAuth client.
 */
data class ConnectConfig(
    val auth: String,
    val authScope: String,
    val clientId: String,
    val clientSecret: String,
) {
    /** The client's Basic credentials ("clientId:clientSecret" in Base64). */
    val baseHeader: String
        get() = Base64.encodeToString("$clientId:$clientSecret".toByteArray(), Base64.NO_WRAP)
}
