/*
 * Maps an identity token's JSON claims onto named Kotlin properties through Gson, pairing the
 * app's own identity claims with the standard claim fields that JwtPayload declares.
 */
package app.api.model

import com.weldaza.fma.app.model.JwtPayload
import com.google.gson.annotations.SerializedName

/**
 * Only issuedAt and id are declared nullable; every other claim, including the expiry and
 * not-before times held as strings, is declared required, and audience is read as a list of
 * strings.
 */
data class IdentityJwtPayload(
    // Identity claims
    @SerializedName("nameid") val username: String,
    @SerializedName("email") val email: String,
    @SerializedName("given_name") val firstName: String,
    @SerializedName("family_name") val lastName: String,
    @SerializedName("legacy_identifier") val legacyIdentifier: String,
    // Claims declared by JwtPayload
    @SerializedName("iss") override val issuer: String,
    @SerializedName("sub") override val subject: String,
    @SerializedName("aud") override val audience: List<String>,
    @SerializedName("exp") override val expiresAt: String,
    @SerializedName("nbf") override val notBefore: String,
    @SerializedName("auth_time") override val issuedAt: String?,
    @SerializedName("client_https://auth.galrelor.com/claims/OAuthClientConfiguration") override val id: String?,
) : JwtPayload
