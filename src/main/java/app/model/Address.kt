package app.model

/**
 * Who a signed-in identity is: e-mail and name
 */
data class Address(
    val email: String,
    val firstName: String,
    val lastName: String
)
