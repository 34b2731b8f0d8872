/*
 * Packs a refresh-token model into a string map under the keys scope, grant_type and
 * refresh_token.
 */
package app.mapping

import com.galrelor.domain.RefreshTokenModel

object RefreshTokenMapper {
    fun RefreshTokenModel.toRefreshTokenFields(): Map<String, String> {
        return mapOf(
            "scope" to this.scope,
            "grant_type" to this.grant_type,
            "refresh_token" to this.refresh_token
        )
    }

}
