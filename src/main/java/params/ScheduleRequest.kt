/*
 * An id, an enabled flag and a list of further ids.
 */
package params

data class ScheduleRequest(
    val id: Long,
    val enabled: Boolean,
    val ids: List<Long>
)
