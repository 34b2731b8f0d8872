package exception

/** The back end refused a request with its own error [code] and the [errorMessage] to show. */
class ApiException(message: String?, cause: Throwable?, val code: String, val errorMessage: String?) : Exception(message, cause)
