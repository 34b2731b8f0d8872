package app.request

/** Query for the signed-in user's client at their site; [bypassCache] asks for it fresh from the server. */
data class ClientRequestParams(val bypassCache: Boolean = false)
