// Stand-in for the maker's Connect SDK (not served by any registry): how the sales SDK's client is signed in.
package access

/**
 * How the sales SDK's client is signed in: the session of the moment, asked for at each call.
 */
fun interface AccessParams {
    fun sessionInfo(): SessionInfo
}
