/*
 * Holds a client id and secret as one value with data-class equality.
 */
package app.auth

data class AuthClientCredentials(
    val clientId: String,
    val clientSecret: String,
)
