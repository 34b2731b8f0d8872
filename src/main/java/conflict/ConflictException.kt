package conflict

import app.api.model.ErrorResponse
import retrofit2.HttpException

/** The back end refused a request because it clashes with the present state (its error code 622), saying why. */
class ConflictException(val errorResponse: ErrorResponse, cause: HttpException) : Exception(errorResponse.message(), cause)
