package error

/**
 * A call to the back end failed.
 */
class ApiException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
