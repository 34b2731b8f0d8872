/*
 * Returns the user's calendars straight from the class repository; the Unit parameter is never
 * read, so null is accepted.
 */
package com.weldaza.fma.feature.book.domain.interactor

import app.model.SuspendInvocable
import app.model.UserCalendarEntity
import app.repository.ClassRepository

class GetUserCalendars(
    private val classRepository: ClassRepository,
) : SuspendInvocable<Unit, List<UserCalendarEntity>> {

    override suspend operator fun invoke(param: Unit?): List<UserCalendarEntity> {
        return classRepository.fetchCalendars()
    }
}
