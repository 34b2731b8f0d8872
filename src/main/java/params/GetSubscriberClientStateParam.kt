/*
 * Wraps a single gym id as a parameter object.
 */
package params

data class GetSubscriberClientStateParam(
    val gymId: Long
)
