/*
 * Wraps the gym id as a single parameter object.
 */
package params

data class SelectGymParam(
    val gymId: Long
)
