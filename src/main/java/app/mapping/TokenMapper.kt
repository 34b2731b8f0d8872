/*
 * Packs a token model's username, password, scope and grant type into a string map keyed by the
 * same names.
 */
package app.mapping

import com.galrelor.domain.TokenModel

object TokenMapper {
    fun TokenModel.toTokenFields(): Map<String, String> {
        return mapOf(
            "username" to this.username,
            "password" to this.password,
            "scope" to this.scope,
            "grant_type" to this.grant_type,
        )
    }
}
