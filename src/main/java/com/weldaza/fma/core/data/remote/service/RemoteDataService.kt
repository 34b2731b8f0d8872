/*
 * Each call suspends in suspendCancellableCoroutine and passes ConnectRequests.send an HTTP
 * method, a relative path, a response class and a listener pair. Whichever listener Volley invokes
 * resumes the continuation, and a continuation may be resumed only once. The calls pick different
 * error listeners: some pass this service to ServiceErrorListener, and others use listeners made
 * for that call.
 */
package com.weldaza.fma.core.data.remote.service

import app.api.model.ClassDto
import app.booking.params.AddClientToClassParam
import app.booking.params.AddClientToWaitlistParam
import com.android.volley.Request
import com.android.volley.Response
import com.galrelor.domain.ClassPaymentStatus
import com.galrelor.domain.ClassTypeObject
import com.google.gson.Gson
import com.weldaza.fma.core.data.remote.ClassBookingRemoteSource
import dataservice.ConnectRequests.send
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The class-booking calls to the back end: bookings and waitlist entries of a class (the signed-in user's, made and
 * removed), its payment status for the signed-in user, its class type, its details and the classes of a site's type
 * groups. Error bodies are read with [gson] ([ServiceErrorListener]).
 */
class RemoteDataService(val gson: Gson) : ClassBookingRemoteSource {

    override suspend fun isBookedByName(classId: Long, userName: String): Boolean = suspendCancellableCoroutine {
        // ifBlank calls ThrowUnauthorizedLambda only when the name is empty or whitespace, and its
        // result takes the name's place in the path.
        val user = userName.ifBlank(ThrowUnauthorizedLambda)
        send(Request.Method.GET, "rest/classes/$classId/bookings/$user", Void::class.java, BooleanResponseListener(it), ServiceErrorListener(this, it))
    }

    /**
     * The payment status has its own listener pair rather than the Boolean or Unit pairs the other
     * calls share.
     */
    override suspend fun getClassPaymentStatus(classId: Long, siteId: Long): ClassPaymentStatus = suspendCancellableCoroutine {
        send(
            Request.Method.GET, "rest/site/$siteId/classes/$classId/paymentstatus", ClassPaymentStatus::class.java,
            PaymentStatusResponseListener(it), PaymentStatusErrorListener(it),
        )
    }

    /**
     * The continuation is typed Unit, so the declared Unit? result is never null from this body.
     */
    override suspend fun cancelClass(bookingId: Long): Unit? = suspendCancellableCoroutine<Unit> {
        send(Request.Method.DELETE, "rest/bookings/$bookingId", Void::class.java, UnitResponseListener(it), UnitErrorListener(it))
    }

    override suspend fun isWaitlisted(classId: Long, userName: String): Boolean = suspendCancellableCoroutine {
        val user = userName.ifBlank(ThrowUnauthorizedLambda)
        // Unlike isBookedByName, errors here go to BooleanErrorListener rather than
        // ServiceErrorListener.
        send(Request.Method.GET, "rest/classes/$classId/waitlist/$user", Void::class.java, BooleanResponseListener(it), BooleanErrorListener(it))
    }

    override suspend fun removeFromWaitlist(classId: Long): Unit? = suspendCancellableCoroutine<Unit> {
        send(Request.Method.DELETE, "rest/classes/$classId/waitlist", Void::class.java, UnitResponseListener(it), UnitErrorListener(it))
    }

    override suspend fun getClassType(classId: Long, siteId: Long): ClassTypeObject = suspendCancellableCoroutine {
        // The endpoint is read as an array, and FirstClassTypeListener keeps only its first
        // element.
        send(
            Request.Method.GET, "rest/site/$siteId/classes/$classId/classtypes", Array<ClassTypeObject>::class.java,
            FirstClassTypeListener(it), ClassTypeErrorListener(it),
        )
    }

    override suspend fun getClassDetails(classId: Long, siteId: Long): ClassDto = suspendCancellableCoroutine {
        // resumeWithException makes the suspended call throw Volley's error unchanged.
        send(
            Request.Method.GET, "rest/site/$siteId/classes/$classId", ClassDto::class.java,
            Response.Listener { dto -> it.resume(dto) }, Response.ErrorListener { error -> it.resumeWithException(error) },
        )
    }

    override suspend fun getClasses(siteId: Long, groupIds: List<Int>): List<ClassDto> = suspendCancellableCoroutine {
        // The group ids are sent comma-joined in the typeGroupIds query parameter: for example,
        // [3, 7] gives the value 3,7. The returned array is wrapped with asList.
        send(
            Request.Method.GET, "rest/site/$siteId/classes", Array<ClassDto>::class.java,
            Response.Listener { classes -> it.resume(classes.asList()) }, Response.ErrorListener { error -> it.resumeWithException(error) },
            query = mapOf("typeGroupIds" to groupIds.joinToString(",")),
        )
    }

    override suspend fun addClientToClass(param: AddClientToClassParam): Boolean = suspendCancellableCoroutine {
        // Only param.classId is used here, as a path segment, and no other field of the param is
        // passed to send.
        send(Request.Method.POST, "rest/classes/${param.classId}/bookings", Void::class.java, BooleanResponseListener(it), ServiceErrorListener(this, it))
    }

    override suspend fun addClientToWaitlist(param: AddClientToWaitlistParam): Boolean = suspendCancellableCoroutine {
        // Works the same as addClientToClass, but against the class's waitlist path.
        send(Request.Method.POST, "rest/classes/${param.classId}/waitlist", Void::class.java, BooleanResponseListener(it), ServiceErrorListener(this, it))
    }
}
