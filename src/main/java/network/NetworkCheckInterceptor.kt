/*
 * Stops a request before it is sent when the monitor reports no connection, throwing
 * NetworkException with the request URL. Otherwise it forwards the request unchanged.
 */
package network

import errors.NetworkException
import okhttp3.Interceptor
import okhttp3.Response
import app.repository.ConnectionMonitor

class NetworkCheckInterceptor(private val networkMonitor: ConnectionMonitor) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!networkMonitor.isConnected) {
            throw NetworkException("No network when fetching ${chain.request().url}")
        } else {
            return chain.proceed(chain.request())
        }
    }
}
