/*
 * Passes the holder's class list to the repository for removal from the calendar; a null param
 * throws IllegalArgumentException before any repository call.
 */
package com.weldaza.fma.feature.book.domain.interactor

import app.model.SuspendInvocable
import app.booking.params.ClassListHolder
import app.repository.ClassRepository

class RemoveClassesFromCalendar(
    private val classRepository: ClassRepository
) : SuspendInvocable<ClassListHolder, Unit> {

    override suspend operator fun invoke(param: ClassListHolder?) {
        val classesHolder = param ?: throw IllegalArgumentException()
        classRepository.removeClassesFromCalendar(classesHolder.classes)
    }
}
