/*
 * Resumes a waiting coroutine with the first class type of a Volley array response.
 */
package com.weldaza.fma.core.data.remote.service

import com.android.volley.Response
import com.galrelor.domain.ClassTypeObject
import kotlin.coroutines.Continuation

internal class FirstClassTypeListener(private val continuation: Continuation<ClassTypeObject>) :
    Response.Listener<Array<ClassTypeObject>> {

    override fun onResponse(response: Array<ClassTypeObject>) {
        // An empty array resumes the coroutine with the exception thrown by first().
        continuation.resumeWith(runCatching { response.first() })
    }
}
