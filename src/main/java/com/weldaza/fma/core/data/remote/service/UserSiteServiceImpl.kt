/*
 * Wraps the Volley callbacks of RemoteUserService in suspending calls for UserSiteRemoteSource.
 * Each method suspends until its success or error listener fires, then returns the result or
 * throws the VolleyError to the coroutine caller.
 */
package com.weldaza.fma.core.data.remote.service

import com.android.volley.Response
import com.android.volley.VolleyError
import com.weldaza.fma.core.data.remote.UserSiteRemoteSource
import com.galrelor.domain.UserSite
import kotlinx.coroutines.suspendCancellableCoroutine
import remote.RemoteUserService
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class UserSiteServiceImpl(
    private val remoteUserService: RemoteUserService
) : UserSiteRemoteSource {
    override suspend fun getUserSites(): List<UserSite> {
        return suspendCancellableCoroutine { continuation ->
            remoteUserService.getUserSites(
                object : Response.Listener<Array<UserSite>> {
                    override fun onResponse(response: Array<UserSite>) {
                        // The array from Volley is exposed through asList as a list view, so
                        // callers see the sites in the order of the response.
                        continuation.resume(response.asList())
                    }
                },
                object : Response.ErrorListener {
                    override fun onErrorResponse(error: VolleyError) {
                        // The VolleyError is rethrown unchanged at the suspension point, so
                        // callers catch it rather than a wrapped type.
                        continuation.resumeWithException(error)
                    }
                }
            )
        }
    }

    override suspend fun removeUserSite(siteId: Long, clientId: Long) {
        suspendCancellableCoroutine<Unit> { continuation ->
            remoteUserService.removeUserSite(
                siteId,
                clientId,
                object : Response.Listener<Void> {
                    // The Void body is ignored and may be null; success only signals completion,
                    // so the coroutine resumes with Unit.
                    override fun onResponse(response: Void?) {
                        continuation.resume(Unit)
                    }
                },
                object : Response.ErrorListener {
                    override fun onErrorResponse(error: VolleyError) {
                        continuation.resumeWithException(error)
                    }
                }
            )
        }
    }
}
