/*
 * Checks, one source at a time, the account mappers that build the app's models from an identity
 * token's payload, an account-status answer, and user and site records from the domain and the
 * cache. Each test builds its input inline and compares whole objects by equality, so any field
 * that a mapper drops or renames fails the test.
 */
package app.mapping

import app.api.model.AccountStatusDto
import app.api.model.IdentityJwtPayload
import app.cache.CachedUser
import app.cache.CachedUserSite
import app.mapper.*
import app.mapping.AccountStatusMapper.toAccountStatus
import app.mapping.AddressMapper.toAddress
import app.model.*
import com.galrelor.domain.User
import com.galrelor.domain.UserSite
import com.weldaza.fma.core.di.GsonProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Base64

/** User and account: JWT payload → address, account status → login error, user and user site rows. */
class AccountMappersTest {

    @Test
    fun identityTokenGivesTheAddress() {
        // Encodes one JSON part the way a JWT carries it, in URL-safe Base64 without padding.
        fun part(json: String) = Base64.getUrlEncoder().withoutPadding().encodeToString(json.toByteArray())
        // A header, a payload and a signature part joined by dots; only the payload's fields are
        // compared below.
        val token = part("""{"alg":"RS256"}""") + "." + part("""{"email":"ana@ohm.sg","given_name":"Ana","family_name":"Lee"}""") + ".sig"
        val payload = Jwt.parse(token, GsonProvider.gson(), IdentityJwtPayload::class.java).payload
        assertEquals(Address("ana@ohm.sg", "Ana", "Lee"), payload.toAddress())
        // A missing payload still maps, to an address with every field empty.
        assertEquals(Address("", "", ""), (null as IdentityJwtPayload?).toAddress())
    }

    @Test
    fun accountStatusGivesTheLoginError() {
        // Only the status string varies; the null third argument comes out as an empty string in
        // the login errors, and the last string is what an unrecognized status carries.
        fun status(status: String?) = AccountStatusDto(status, "ana", "Ana", null, "SG", "boom").toAccountStatus()
        assertEquals(LoginError.MigrationRequired("ana", "Ana", "", "SG"), status("migration-required"))
        assertEquals(LoginError.ManualMigrationRequired("ana", "Ana", "", "SG"), status("manual-migration-required"))
        assertEquals(LoginError.Blocked, status("account-locked"))
        assertEquals(LoginError.Expired, status("account-unverified"))
        // An unauthorized status gives an attempt count of 0.
        assertEquals(LoginError.Attempt(0), status("unauthorized"))
        assertEquals(LoginError.Suspended, status("external-authentication-failure"))
        // A null status has no match and falls back to Unknown with the answer's message.
        assertEquals(LoginError.Unknown("boom"), status(null))
    }

    @Test
    fun usersAndTheirSitesMap() {
        val user = User(
            8, "ana", "ana@ohm.sg", "Ana", "Lee", "1 Road", "Singapore", "SG-01", "018956", "F", "1990-01-01", "+651",
            "SG", true, emptyList(), "+652", "http://img"
        )
        val entity = UserEntity(8, "ana", "Ana", "Lee", "1 Road", "Singapore", "SG-01", "018956", "F", "SG", true, "+652", "http://img")
        assertEquals(entity, user.toUserModel())
        // Going back from the entity leaves email, birthday and home phone empty and the profile
        // image null, as the expected copy shows.
        assertEquals(user.copy(email = "", birthday = "", homePhone = "", profileImageUrl = null), entity.toUser())
        assertEquals(
            entity,
            CachedUser(8, "ana", "Ana", "Lee", "1 Road", "Singapore", "SG-01", "018956", "F", "SG", true, "+652", "http://img").toUser()
        )
        // A site from the domain and one from the cache with the same values map to the same
        // entity.
        val site = UserSiteEntity(5, 42, "Ohm", 100)
        assertEquals(site, UserSite(5, 42, "Ohm", 100).toSiteModel())
        assertEquals(site, CachedUserSite(5, 42, "Ohm", 100).toUserSite())

    }
}
