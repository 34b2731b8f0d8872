/*
 * Pairs a calendar ID with the class entities to schedule there.
 */
package app.booking.params

import app.model.ClassEntity

class ScheduleClassesParam(
        val calendarId: Long,
        val classes: List<ClassEntity>
)
