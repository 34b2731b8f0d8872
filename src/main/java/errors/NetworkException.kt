package errors

import java.io.IOException

/**
 * Extends IOException, so I/O handlers catch it; message and cause default to null.
 */
class NetworkException(msg: String? = null, cause: Throwable? = null) : IOException(msg, cause)
