package com.weldaza.fma.feature.book.domain.interactor

import app.booking.params.ScheduleClassesParam
import app.model.SuspendInvocable
import app.repository.ClassRepository

/** Adds the classes to the device calendar [ScheduleClassesParam.calendarId]; returns the new events' ids. */
class AddClassesToCalendar(
    private val classRepository: ClassRepository,
) : SuspendInvocable<ScheduleClassesParam, List<Long>> {

    override suspend operator fun invoke(param: ScheduleClassesParam?): List<Long> {
        // A null param throws IllegalArgumentException with no message.
        val params = param ?: throw IllegalArgumentException()
        // Ids come back from the repository, one for each new event.
        return classRepository.addClassesToCalendar(params.calendarId, params.classes)
    }
}
