package com.weldaza.fma.core.data.remote

interface LoginCheckRemoteSource {
    /**
     * Verify access for the given [clientId] using [accessToken].
     */
    suspend fun verifyAccess(clientId: Long, accessToken: String): Boolean
}
