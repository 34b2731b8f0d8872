package error

import app.api.model.ErrorResponse

/** Why an [ApiException] was thrown: the back end refused the call with its error body. */
class ServerError(val error: ErrorResponse?) : Exception(error?.message())

/** Why an [ApiException] was thrown: the call failed before an answer was had. */
class NetworkFailure(cause: Throwable) : Exception(cause)

/** Why an [ApiException] was thrown: the back end answered with an HTTP error status. */
class HttpFailure(val code: Int, message: String) : Exception(message)
