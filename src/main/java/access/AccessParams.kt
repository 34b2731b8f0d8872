package access

/**
 * How the sales SDK's client is signed in: the session of the moment, asked for at each call.
 */
fun interface AccessParams {
    fun sessionInfo(): SessionInfo
}
