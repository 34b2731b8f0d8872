package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * The error body that the back end sends with a refused request.
 */
class ErrorResponse(
    @SerializedName("Code")
    private val code: Int,

    @SerializedName("Message")
    private val message: String?,

    @SerializedName("InvalidParameters")
    val invalidParameters: List<InvalidParameter>? = null,
) {
    fun code(): Int = code

    fun message(): String? = message
}
