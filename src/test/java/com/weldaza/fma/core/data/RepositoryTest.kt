/*
 * Runs the app's repositories, taken from the Koin graph in GlobalContext, against a local backend
 * whose store is seeded in a field initializer before each test. Suspend calls go through
 * awaitOnMain, and each test then counts the backend's recorded requests by path. Those counts
 * prove that repeat calls were answered from the cache, or that concurrent calls were merged into
 * one. tearDown stops Koin and the backend after every test, so each test starts from an unused
 * backend and a fresh graph.
 */
package com.weldaza.fma.core.data

import com.weldaza.fma.signIn
import app.api.model.ProvinceDto
import app.api.model.Country
import app.auth.AuthException
import app.model.LiabilityWaiverEntity
import app.model.PaymentMethod2
import app.model.SiteSelection
import app.model.SubscriberTabSortField
import app.model.Tab
import app.model.UserEntity
import app.model.UserLogoutEvent
import app.repository.SubscriberTabRepository
import app.repository.AuthSession
import app.repository.PaymentMethodRepository
import app.repository.ProfileConfigurationRepository
import app.repository.LoadState
import app.repository.LocationRepository
import app.repository.UserLogoutReportingService
import app.repository.SettingsRepository
import app.request.SubscriberTabsRequest
import app.request.CountryRequest
import app.request.ItemRequest
import app.request.LoginRequest
import app.request.LocationRequest
import app.request.ProvinceRequest
import auth.LogoutReason
import backend.awaitOnMain
import backend.startBackend
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.core.di.userTokenQualifier
import com.weldaza.fma.core.feature.auth.data.cache.service.AccessTokenStorage
import com.weldaza.fma.core.functional.CoalescenceOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import okio.ByteString.Companion.encodeUtf8
import http.HttpErrorResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.Qualifier
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class RepositoryTest {

    /**
     * JUnit 4 makes a new test instance for each test method, so this backend is started and
     * seeded again before every test.
     */
    private val backend = startBackend().apply {
        // Both gyms share owner 7 and site_id 5, which is why gym 12's info is later expected to
        // have siteId 5.
        fun gym(id: Int, name: String) = mapOf("owner_id" to 7, "Gym" to mapOf("id" to "$id", "studio" to name, "site_id" to 5))
        store.seed("gyms", gym(12, "Ohm Santih Orchard"), gym(13, "Ohm Santih Tanjong Pagar"))
        // Only gym 12 has info and a promos group; no gym 99 is seeded, so
        // anUnknownGymFailsAndIsNotCached gets a 404.
        store.seed("gym_info", mapOf("gym_id" to 12, "contacts" to mapOf("gym_ids" to mapOf("primary_id" to "5", "name" to "Orchard")),
            "settings" to mapOf("android_enabled" to true), "promos_groups" to listOf(mapOf("promos_group" to mapOf("id" to 3, "name" to "Intro")))))
        // The video_tab string "42" is what getGlobalSettingsSuspend must turn into
        // SiteSelection.SingleSite(42).
        store.seed("check_user", mapOf("owner_id" to 7, "enabled" to true, "settings" to mapOf("video_tab" to "42")))
        store.seed("countries", Country(65, "Singapore", "SG", null))
        store.seed("provinces", ProvinceDto(65, "Central", "CE", "SG"))
        // The tabs are seeded in reverse sort order, so an ascending SORT_ORDER request must put
        // Yoga (1) before Massage (2). The flag decides the type: IsReservation gives TabClasses
        // and IsAppointment gives TabAppointments.
        store.seed("subscriber_tabs", mapOf("site_id" to 5, "TabId" to 2, "ConsumerModeName" to "Massage", "SortOrder" to 2, "IsAppointment" to true),
            mapOf("site_id" to 5, "TabId" to 1, "ConsumerModeName" to "Yoga", "SortOrder" to 1, "IsReservation" to true))
        // This password must match the LoginRequest in
        // aMemberSignsInRefreshesTheSessionAndSignsOut.
        store.seed("users", mapOf("id" to 7, "username" to "ana", "password" to "Secret-1"))
    }

    @After
    fun tearDown() {
        // Clears the global Koin context so that the next test's GlobalContext holds a new graph,
        // with empty caches.
        stopKoin()
        backend.stop()
    }

    /**
     * Reified, so callers write get<SettingsRepository>(). The qualifier picks one of several
     * bindings of the same type, such as the user token storage.
     */
    private inline fun <reified T : Any> get(qualifier: Qualifier? = null): T = GlobalContext.get().get(qualifier)

    /**
     * Counts only exact path matches, so "/rest/worldregions/country" does not include the
     * provinces path under it.
     */
    private fun requests(path: String) = backend.requests.count { it.path == path }

    @Test
    fun aCoalescedCallIsGivenUpAfterItsOwnTimeout() {
        // Here 100L is the wait the test gives the call, far below the block's 5 s delay. Giving
        // up therefore surfaces as an exception, which runCatching turns into a failure.
        val owner = CoalescenceOwner.getOwnerForCoalescing(Dispatchers.IO)
        val slow = runCatching { runBlocking { owner.withCoalescingProxy(1, String::class.java, "slow", 100L) { delay(5_000); "late" } } }
        assertTrue(slow.isFailure)
    }

    @Test
    fun gymsSettingsAndRegionsComeFromTheNetworkThenFromTheCache() {
        val settings = get<SettingsRepository>()
        val regions = get<LocationRepository>()
        val tabs = get<SubscriberTabRepository>()
        // Round 0 loads from the network; round 1 repeats every call, and the tab request switches
        // to LoadState.Empty, a read from the cache only.
        repeat(2) { round ->
            val gyms = awaitOnMain { settings.getLocationListSuspend(LocationRequest(7)) }
            assertEquals(listOf("Ohm Santih Orchard", "Ohm Santih Tanjong Pagar"), gyms.map { it.locationName })
            val info = awaitOnMain { settings.getLocation(12).first() }
            // Pairing name and siteId checks both in one assertion; siteId comes back as a Long.
            assertEquals("Orchard" to 5L, info.contactInfo.name to info.siteId)
            assertEquals(listOf("Intro"), info.promos.map { it.name })
            assertEquals(SiteSelection.SingleSite(42), awaitOnMain { settings.getGlobalSettingsSuspend(7) }?.videoTab)
            val country = awaitOnMain { regions.getCountriesSuspend(CountryRequest()) }.single()
            assertEquals("SG", country.code)
            assertEquals(listOf("Central"), awaitOnMain { regions.getProvincesSuspend(ProvinceRequest(country)) }.map { it.name })
            val tabsRequest = SubscriberTabsRequest(5, listOf(SubscriberTabSortField.SORT_ORDER to true))
            assertEquals(
                listOf(Tab.TabClasses(1, "Yoga", 1, emptyList()), Tab.TabAppointments(2, "Massage", 2, emptyList())),
                awaitOnMain { tabs.getSubscriberTabs(tabsRequest, if (round == 0) LoadState.Pending else LoadState.Empty).first() },
            )
        }
        // The second round was answered by the cache
        listOf("/api2/all_gym/7", "/api2/gym/12", "/api2/check_user/7", "/rest/worldregions/country", "/Subscribers/Tabs").forEach {
            // The path is the assertion message, so a failure names the endpoint that was called
            // twice.
            assertEquals(it, 1, requests(it))
        }
        // The provinces path embeds the country id 65 and is counted on its own.
        assertEquals(1, requests("/rest/worldregions/country/65/Province"))
    }

    @Test
    fun concurrentIdenticalCallsMakeOneRequest() {
        val settings = get<SettingsRepository>()
        // Eight identical calls start in one coroutineScope and are awaited together, so they
        // overlap in time.
        val results = awaitOnMain {
            coroutineScope {
                List(8) { async { settings.getLocationListSuspend(LocationRequest(7), LoadState.Pending) } }.awaitAll()
            }
        }
        // One distinct result plus one request shows that every caller received the answer of a
        // single network call.
        assertEquals(1, results.distinct().size)
        assertEquals(1, requests("/api2/all_gym/7"))
    }

    @Test
    fun anUnknownGymFailsAndIsNotCached() {
        val settings = get<SettingsRepository>()
        // A 404 surfaces as Retrofit's HttpException. Reading gym 99 from the cache only
        // (LoadState.Empty) then throws IllegalStateException, showing the failure left nothing
        // stored.
        val error = assertThrows(HttpException::class.java) { awaitOnMain { settings.getLocation(99).first() } }
        assertEquals(404, error.code())
        assertThrows(IllegalStateException::class.java) { awaitOnMain { settings.getLocationSuspend(99, LoadState.Empty) } }
    }

    @Test
    fun aSitesClientConfigAndTheMembersPaymentMethodsAreLoadedThenCached() {
        // Puts token "tok" into the user token storage, because the payment methods call needs a
        // signed-in member.
        backend.signIn()
        backend.store.seed("liability_releases", mapOf("SiteId" to 5, "isRequireInConsumerMode" to true, "text" to "Waiver"))
        backend.store.seed("payment_methods", mapOf("SiteId" to 5, "type" to "CreditCard", "cardType" to "Visa", "cardLastFour" to "1111"))
        backend.store.seed("billing_info", mapOf("Username" to "ana", "id" to 31, "cardType" to "Visa", "lastFour" to "1111"))

        val config = get<ProfileConfigurationRepository>()
        // The waiver is read twice, yet only one request is counted on the next line.
        repeat(2) { assertEquals(LiabilityWaiverEntity(true, true, "Waiver"), awaitOnMain { config.getLiabilityWaiver(5) }) }
        assertEquals(1, requests("/rest/site/5/liabilityrelease"))
        // Site 6 has no waiver seeded. Unlike the Retrofit path, this call fails with
        // HttpErrorResult carrying the status code.
        assertEquals(404, assertThrows(HttpErrorResult::class.java) { awaitOnMain { config.getLiabilityWaiver(6) } }.statusCode)

        val payments = get<PaymentMethodRepository>()
        // Pending forces a network load. The card merges the payment_methods row with the member's
        // billing_info row, which supplies billingInfoId 31.
        val card = awaitOnMain { payments.observePaymentMethods(ItemRequest(5), LoadState.Pending).first() }.single() as PaymentMethod2.ConnectCreditCard
        assertEquals(31L to "1111", card.billingInfoId to card.lastFour)
        val cached = awaitOnMain { payments.observePaymentMethods(ItemRequest(5), LoadState.Empty).first() }.single() as PaymentMethod2.ConnectCreditCard
        // The first card's expirationDate is copied in, so the comparison checks only the other
        // fields.
        assertEquals(card, cached.copy(expirationDate = card.expirationDate))
        // After clearData, a cache-only read finds an empty list rather than the earlier card.
        awaitOnMain { payments.clearData() }
        assertEquals(emptyList<PaymentMethod2>(), awaitOnMain { payments.observePaymentMethods(ItemRequest(5), LoadState.Empty).first() })
    }

    @Test
    fun aMemberSignsInRefreshesTheSessionAndSignsOut() {
        val session = get<AuthSession>()
        awaitOnMain { session.updateSession(LoginRequest("ana", "Secret-1")) }
        assertTrue(awaitOnMain { session.observeLoginState().first() })
        val signedIn = session.token!!
        // refreshToken returns a token unlike the signed-in one and also replaces session.token.
        assertNotEquals(signedIn, awaitOnMain { session.refreshToken() })
        assertNotEquals(signedIn.accessToken, session.token!!.accessToken)

        session.logout()
        assertFalse(session.isLoggedIn)
        // With the session gone, refreshToken has nothing to refresh and throws AuthException.
        assertThrows(AuthException::class.java) { awaitOnMain { session.refreshToken() } }
    }

    @Test
    fun forcedLogoutsAreReportedWithTheUserAndTheIdentityTokenTime() {
        awaitOnMain {
            // The stored user supplies the userId=7 that the report must contain.
            get<BmaDatabase>().getUserDao().upsertUser(UserEntity(7, "ana", "Ana", "Tan", "", "", "", "", "", "SG", false, "", ""))
        }
        // Two base64url segments, a header and a payload with auth_time, joined by "." with no
        // signature segment.
        val idToken = listOf("""{"alg":"none"}""", """{"auth_time":"1600000000"}""").joinToString(".") { it.encodeUtf8().base64Url() }
        fun logout(reason: LogoutReason, source: UserLogoutEvent.LogoutSource) {
            // Every logout first installs a fresh user token carrying the identity token, because
            // the previous logout removed it.
            get<AccessTokenStorage>(userTokenQualifier).setToken(AccessToken("user", 3600, idToken, "refresh", "Bearer", 1_700_000_000))
            get<AuthSession>().logout()
            Thread.sleep(200) // the logout's other work
            get<UserLogoutReportingService>().registerCallback(reason, source)
        }
        // Reports are read back from Robolectric's captured log under tag "Bma".
        fun reports() = ShadowLog.getLogsForTag("Bma").map { it.msg }.filter { it.startsWith("Logout event") }

        logout(LogoutReason.SoftLogout, UserLogoutEvent.LogoutSource.AppInitRefreshSource)
        // The report is written asynchronously, so the log is polled for up to 5 s.
        val deadline = System.currentTimeMillis() + 5_000
        while (reports().isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val report = reports().single()
        // tokenIssuedAt is auth_time 1600000000 read as epoch seconds. The source is logged under
        // a name that differs from AppInitRefreshSource.
        listOf("userId=7", "logoutReason=SoftLogout", "tokenIssuedAt=2020-09-13T12:26:40Z", "source=AppInitializationRefresh")
            .forEach { assertTrue(report, it in report) }

        // A logout the user asked for is not reported
        logout(LogoutReason.UserInitiated, UserLogoutEvent.LogoutSource.ScreenLogoutSource("Profile"))
        // There is no event to wait for, so a fixed pause gives any unwanted report time to show
        // up before the count is checked.
        Thread.sleep(500)
        assertEquals(reports().toString(), 1, reports().size)
    }
}
