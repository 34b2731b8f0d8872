package com.weldaza.fma.app.model

/**
 * The registered claims of a JWT payload.
 */
interface JwtPayload {
    val issuer: String
    val subject: String
    val audience: List<String>
    val expiresAt: String
    val notBefore: String
    val issuedAt: String?
    val id: String?
}
