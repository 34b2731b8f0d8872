package api.error

import com.galrelor.syrenix.api.response.ProblemDetails

/**
 * A failed SyreNix call: an HTTP error with its body, a problem the service described, a body that could not be
 * read as one, or no body at all.
 */
sealed class ApiException(message: String?, cause: Throwable? = null) : Exception(message, cause) {

    class HttpError(val body: String) : ApiException(body)

    class ProblemDetailsException(val details: ProblemDetails) : ApiException(details.title ?: details.detail)

    class UnparsedException(val body: String, cause: Throwable? = null) : ApiException(body, cause)

    object NoDetailsException : ApiException("The call failed without an error body")
}
