package com.weldaza.fma.core.data.remote.service

import com.android.volley.Response
import com.galrelor.domain.FavoriteClass
import kotlin.coroutines.Continuation

internal class FirstFavoriteClassListener(private val continuation: Continuation<FavoriteClass>) :
    Response.Listener<Array<FavoriteClass>> {

    override fun onResponse(response: Array<FavoriteClass>) {
        continuation.resumeWith(runCatching { response.first() })
    }
}
