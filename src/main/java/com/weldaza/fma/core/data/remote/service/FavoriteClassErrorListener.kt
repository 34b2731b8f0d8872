package com.weldaza.fma.core.data.remote.service

import com.android.volley.Response
import com.android.volley.VolleyError
import com.galrelor.domain.FavoriteClass
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class FavoriteClassErrorListener(private val continuation: Continuation<FavoriteClass>) :
    Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError) {
        continuation.resumeWithException(error)
    }
}
