/*
 * Error listener for a request awaited as ClassTypeObject; it throws the VolleyError into the
 * suspended caller through a plain Continuation rather than a cancellable one.
 */
package com.weldaza.fma.core.data.remote.service

import com.android.volley.Response
import com.android.volley.VolleyError
import com.galrelor.domain.ClassTypeObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class ClassTypeErrorListener(private val continuation: Continuation<ClassTypeObject>) :
    Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError) {
        continuation.resumeWithException(error)
    }
}
