// Stand-in for the maker's Connect SDK (not served by any registry): the session that the sales SDK's calls are signed with.
package access

/**
 * The session that the sales SDK's calls are signed with: its access token (empty when there is none).
 */
data class SessionInfo(val authToken: String)
