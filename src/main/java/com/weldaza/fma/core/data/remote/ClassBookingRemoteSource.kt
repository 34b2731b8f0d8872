/*
 * Declares the suspend calls around a class booking. Some check whether a named user is booked or
 * waitlisted, and some read payment status, type or details. Others list a site's classes for
 * given group ids, and others add a client to, or remove one from, a class or its waitlist.
 */
package com.weldaza.fma.core.data.remote

import app.api.model.ClassDto
import app.booking.params.AddClientToClassParam
import app.booking.params.AddClientToWaitlistParam
import com.galrelor.domain.ClassPaymentStatus
import com.galrelor.domain.ClassTypeObject

/**
 * Remote API for class booking status.
 */
interface ClassBookingRemoteSource {
    suspend fun isBookedByName(classId: Long, userName: String): Boolean
    suspend fun getClassPaymentStatus(classId: Long, siteId: Long): ClassPaymentStatus
    /**
     * cancelClass and removeFromWaitlist return Unit?, so callers must allow for a null result.
     */
    suspend fun cancelClass(bookingId: Long): Unit?
    suspend fun isWaitlisted(classId: Long, userName: String): Boolean
    suspend fun removeFromWaitlist(classId: Long): Unit?
    suspend fun getClassType(classId: Long, siteId: Long): ClassTypeObject
    suspend fun getClassDetails(classId: Long, siteId: Long): ClassDto
    suspend fun getClasses(siteId: Long, groupIds: List<Int>): List<ClassDto>
    /**
     * Adding to a class or a waitlist reports its outcome as a Boolean rather than returning data.
     */
    suspend fun addClientToClass(param: AddClientToClassParam): Boolean
    suspend fun addClientToWaitlist(param: AddClientToWaitlistParam): Boolean
}
