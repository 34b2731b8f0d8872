/*
 * Confirms a visit for a site item, then clears the visit cache, turning any Retrofit
 * HttpException into a domain exception. The private toError extension parses 4xx JSON error
 * bodies with Gson and picks ConflictException, ApiException or a HttpErrorFactory result.
 */
package com.weldaza.fma.feature.book.domain.interactor

import com.google.gson.Gson
import conflict.ConflictException
import app.model.SuspendInvocable
import exception.ApiException
import network.HttpErrorFactory
import app.booking.params.SiteItemParam
import app.repository.UserVisitRepository
import app.repository.VisitCache
import app.api.model.ErrorResponse
import retrofit2.HttpException

class SignInClient(
    private val userVisitsRepository: UserVisitRepository,
    private val visitCache: VisitCache,
    private val gson: Gson
) : SuspendInvocable<SiteItemParam, Unit> {

    override suspend operator fun invoke(params: SiteItemParam?) {
        // A null parameter fails before any network call is made.
        if (params == null) throw IllegalArgumentException()
        try {
            with(params) {
                userVisitsRepository.confirmVisit(siteId, itemId)
                // Runs only after confirmVisit returns, so a failed confirmation leaves the cache
                // untouched.
                visitCache.clearAll()
            }
        } catch (e: HttpException) {
            throw e.toError()
        }
    }

    private fun HttpException.toError(): Exception {
        // With no Response attached, only the status code reaches the factory.
        val errorResponse = response() ?: return HttpErrorFactory.create(null, code())
        val errorBody = errorResponse.errorBody()
        val statusCode = errorResponse.code()
        val contentType = errorBody?.contentType().toString()
        // The body is read only for 4xx replies whose content type mentions json; a missing body
        // or type yields the text null, so the check fails.
        val body = if (errorBody != null && statusCode in 400..499
            && contentType.contains("json")) {
            errorBody.string()
        } else {
            null
        }

        val apiError = body?.let { gson.fromJson(it, ErrorResponse::class.java) }
        if (apiError != null) {
            // Error code 622 is reported as a conflict
            return if (apiError.code() == 622) ConflictException(apiError, this)
            else ApiException(apiError.message(), this, apiError.code().toString(), apiError.message())
        }
        return HttpErrorFactory.create(errorBody, statusCode)
    }

}
