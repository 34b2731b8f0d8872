package app.booking.params

import app.model.ClassEntity

class ScheduleClassesParam(
        val scheduleId: Long,
        val classes: List<ClassEntity>
)
