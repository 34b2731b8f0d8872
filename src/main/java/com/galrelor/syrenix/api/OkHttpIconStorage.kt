/*
 * Stores icons in OkHttp's HTTP cache. write fetches the url from the network so the response
 * lands in the cache, and read requests the same url with cache-only control, returning the cached
 * body as a stream or null. write turns OkHttp's callback into a suspending call and cancels the
 * HTTP call if the coroutine is cancelled. On a failed fetch, write calls read to decide whether
 * the error is dropped: an already cached copy is kept unless errorIfPresent is set.
 */
package com.galrelor.syrenix.api

import api.error.ApiException
import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.IOException
import java.io.InputStream
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * An implementation of the [IconStorage] interface using OkHttp.
 *
 * @property client the OkHttp client used for making the network and caching requests
 */
@Instrumented
class OkHttpIconStorage internal constructor(
    okHttpClient: OkHttpClient,
    cache: Cache,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : IconStorage {

    /**
     * The copy keeps the given client's settings but adds the cache, so write and read share one
     * cache.
     */
    private val client: OkHttpClient = okHttpClient.newBuilder()
        .cache(cache)
        .build()

    override suspend fun write(iconUrl: String, errorIfPresent: Boolean) {
        try {
            suspendCancellableCoroutine<Response> { continuation ->
                client.newCall(
                    Request.Builder()
                        .url(iconUrl)
                        .cacheControl(CacheControl.FORCE_NETWORK)
                        .build()
                )
                    .apply {
                        // Cancelling the waiting coroutine cancels the in-flight request.
                        continuation.invokeOnCancellation { cancel() }
                    }.enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            continuation.resumeWithException(e)
                        }

                        override fun onResponse(call: Call, response: Response) {
                            if (!response.isSuccessful) {
                                // Non-2xx statuses become an HttpError holding the body text, so
                                // they reach the same catch as IO failures.
                                continuation.resumeWithException(
                                    ApiException.HttpError(response.body?.string().orEmpty())
                                )
                            } else {
                                response.body?.close() // only the response is needed, not its body
                                continuation.resume(response)
                            }
                        }
                    })
            }
        } catch (e: Exception) {
            withContext(ioDispatcher) {
                // For example, a 500 with a cached copy and errorIfPresent false: read returns a
                // stream, the check is false, and the error is dropped. use closes the stream
                // opened only for this check.
                if (read(iconUrl).use { it == null } || errorIfPresent) {
                    throw e
                }
            }
        }
    }

    override fun read(iconUrl: String): InputStream? {
        return try {
            // read blocks its calling thread until the cache lookup on ioDispatcher finishes.
            runBlocking {
                withContext(ioDispatcher) {
                    client.newCall(
                        Request.Builder()
                            .url(iconUrl)
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build()
                    )
                        .execute()
                        .takeIf { it.isSuccessful } // OkHttp answers an icon that is not cached with a 504
                        ?.body
                }
            }
        } catch (e: Exception) {
            // Any lookup failure counts as not cached, which write treats as absent.
            null
        }?.byteStream()
    }
}
