/*
 * Checks that unwrap maps a successful ApiResult through its block and throws an ApiException for
 * every other result, with a cause that tells which failure it was.
 */
package app.mapper

import app.api.model.ApiResult
import app.api.model.ErrorResponse
import error.ApiException
import error.HttpFailure
import error.NetworkFailure
import error.ServerError
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class ResultUnwrapTest {

    /**
     * Requires unwrap to throw ApiException and returns its cause; the !! fails the test if no
     * cause is set.
     */
    private fun failureOf(result: ApiResult<String>): Throwable =
        assertThrows(ApiException::class.java) { result.unwrap { length } }.cause!!

    @Test
    fun aResultGivesItsMappedValueOrThrowsAnApiExceptionSayingWhy() {
        // The block runs on the success value, so "hello" gives 5.
        assertEquals(5, ApiResult.Success("hello").unwrap { length })

        val refused = ErrorResponse(400, "Class is full")
        assertSame(refused, (failureOf(ApiResult.ApiError(refused)) as ServerError).error)
        val offline = IOException("offline")
        assertSame(offline, (failureOf(ApiResult.NetworkError(offline)) as NetworkFailure).cause)
        val http = failureOf(ApiResult.HttpError(503, "Service Unavailable")) as HttpFailure
        assertEquals(503 to "Service Unavailable", http.code to http.message)
        // An empty result carries no error of its own, so its cause is a plain
        // IllegalStateException.
        assertEquals(IllegalStateException::class.java, failureOf(ApiResult.Empty).javaClass)
    }
}
