package request

/**
 * The dates (yyyy-MM-dd) of the schedule that is asked for.
 */
data class ScheduleRequest(val startDate: String, val endDate: String)
