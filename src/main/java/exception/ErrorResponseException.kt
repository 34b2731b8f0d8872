package exception

import app.api.model.ErrorResponse
import com.android.volley.VolleyError

/**
 * The back end refused a request and said why in [errorResponse].
 */
class ErrorResponseException(
    val errorResponse: ErrorResponse,
    cause: VolleyError,
) : Exception(errorResponse.message(), cause)
