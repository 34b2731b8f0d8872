/*
 * Checks the HTTP stack that the app's Koin graph builds, running against a local test back end.
 * It covers four things: the User-Agent header on requests, the refusal of calls while the device
 * is offline, the rewriting of empty 204 and 205 answers, and how ApiCallExecutor maps error
 * answers and a thrown HttpException into ApiResult values. Each test reads its objects from the
 * global Koin context through get. tearDown stops that context and the back end, so the next test
 * starts fresh.
 */
package com.weldaza.fma.core.data.remote

import android.content.Context
import android.net.ConnectivityManager
import app.api.model.ApiResult
import app.api.model.Country
import backend.Reply
import backend.awaitOnMain
import backend.startBackend
import com.weldaza.fma.core.data.remote.service.WorldRegionService
import com.weldaza.fma.core.di.okHttpQualifier
import com.weldaza.fma.core.functional.ApiCallExecutor
import errors.NetworkException
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class NetworkLayerTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own back end and its own
     * request log.
     */
    private val backend = startBackend()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    /**
     * Resolves T by its reified type from the global Koin context, with no qualifier.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    @Test
    fun requestsCarryTheUserAgent() {
        backend.store.seed("countries", Country(65, "Singapore", "SG", null))
        val countries = awaitOnMain { get<WorldRegionService>().getCountries() }
        assertEquals(listOf(Country(65, "Singapore", "SG", null)), countries)
        // single() also asserts that this one call reached the back end as exactly one request.
        val userAgent = backend.requests.single().header("User-Agent")!!
        // The check stops after "Android ", so the part of the agent string that follows is not
        // pinned.
        assertTrue(userAgent, userAgent.startsWith("5.3.3/5.3.3 Build 530300 (Linux; Android "))
    }

    @Test
    fun offlineRequestsFailWithNetworkException() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)
        // With the active network info cleared, the shadowed ConnectivityManager reports no
        // network. The empty request log below shows the call was stopped before anything was
        // sent.
        shadowOf(connectivity as ConnectivityManager).setActiveNetworkInfo(null)
        assertThrows(NetworkException::class.java) { awaitOnMain { get<WorldRegionService>().getCountries() } }
        assertTrue(backend.requests.isEmpty())
    }

    @Test
    fun emptyAnswersOf204And205() {
        backend.route("POST", "empty/{status}") { call -> Reply.empty(call.path("status").toInt()) }
        // The OkHttpClient under okHttpQualifier is called directly, without a Retrofit service,
        // so each response is what the client itself yields for the status.
        val client = GlobalContext.get().get<OkHttpClient>(okHttpQualifier())
        // Posts an empty body to the route registered above, which answers with the status taken
        // from the last path segment.
        fun post(status: Int) = client.newCall(
            Request.Builder().url("${backend.url}empty/$status").post("".toRequestBody()).build()
        ).execute()

        // An empty 204/205 answer is passed on as 200 with an empty body
        listOf(204, 205).forEach { status ->
            val response = post(status)
            assertEquals(200, response.code)
            assertEquals("", response.body!!.string())
        }
    }

    @Test
    fun wrapRestApiCallTurnsAnErrorBodyIntoApiError() {
        val executor = get<ApiCallExecutor>()
        val errorBody = """{"Code":622,"Message":"The class is full"}""".toResponseBody("application/json".toMediaType())
        // Response.error(409, ...) is returned, not thrown, so the executor must read the JSON
        // error body itself. Its Code and Message become the ApiError's code and message.
        val refused = runBlocking { executor.execute<Unit> { Response.error(409, errorBody) } }
        val error = (refused as ApiResult.ApiError).error!!
        assertEquals(622 to "The class is full", error.code() to error.message())

        val failed = runBlocking {
            // The thrown HttpException takes the executor's other path and ends as an HttpError
            // rather than an ApiError.
            executor.execute<Unit> { throw HttpException(Response.error<Unit>(502, "Bad gateway".toResponseBody())) }
        }
        // Retrofit's Response.error sets the raw response message to "Response.error()", so the
        // HttpError carries that text, not the body "Bad gateway".
        assertEquals(ApiResult.HttpError(502, "Response.error()"), failed)
    }
}
