/*
 * Exercises each remote data source resolved from Koin against a seeded local back end with one
 * signed-in user. The sources cover client config, client lookup, ratings, payment methods and
 * balance, the service catalog, appointment cancellation and class booking. The init block seeds a
 * user with id 7 and a client row at site 5 before signing in. Tests run the source calls through
 * awaitOnMain and check both the returned values and the back end's tables afterwards. The last
 * test also drives ServiceErrorListener with a hand-made Volley error, then shows what callers get
 * once the back end is stopped.
 */
package com.weldaza.fma.core.data.remote

import com.weldaza.fma.signIn
import app.model.ItemRecord
import app.model.LiabilityWaiverEntity
import backend.awaitOnMain
import backend.startBackend
import errors.NetworkException
import exception.ErrorResponseException
import http.HttpErrorResult
import com.android.volley.Header
import com.android.volley.NetworkResponse
import com.android.volley.VolleyError
import com.weldaza.fma.core.data.remote.service.RemoteDataService
import com.weldaza.fma.core.data.remote.service.ServiceErrorListener
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import params.CatalogFeedParams
import params.CategoriesParams
import params.ClientParams

/** Each remote source as the app's Koin graph hands it out, against the stand-in back end; "ana" is signed in. */
@RunWith(RobolectricTestRunner::class)
class RemoteSourcesTest {

    /**
     * A new back end per test instance. store is the table set the sources read from, and the
     * tests inspect it directly.
     */
    private val backend = startBackend()
    private val store = backend.store

    /**
     * Runs for every test, since JUnit makes a fresh instance each time. User id 7 is what the
     * ratings test filters on, and the client's AccountBalance of 12.5 is what getBalance returns.
     */
    init {
        store.seed("users", mapOf("id" to 7, "username" to "ana"))
        store.seed("clients", mapOf("SiteId" to 5, "Id" to "100", "Username" to "ana", "FirstName" to "Ana", "AccountBalance" to 12.5))
        backend.signIn()
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    /**
     * Passes the optional qualifier through to Koin; every call below leaves it null.
     */
    private inline fun <reified T : Any> get(qualifier: org.koin.core.qualifier.Qualifier? = null): T =
        GlobalContext.get().get(qualifier)

    @Test
    fun clientConfigOfTheSite() {
        store.seed("liability_releases", mapOf("SiteId" to 5, "isRequireInConsumerMode" to true, "text" to "Waiver"))
        // One referral type at site 5 and one at site 6; only site 5's row is expected, so the
        // site argument narrows the result.
        store.seed("referral_types", mapOf("SiteId" to 5, "Name" to "Friend"), mapOf("SiteId" to 6, "Name" to "Flyer"))
        store.seed("required_client_fields", mapOf("SiteId" to 5, "Field" to "BirthDate"))
        val config = get<ClientConfigSource>()
        assertEquals(LiabilityWaiverEntity(true, true, "Waiver"), awaitOnMain { config.getLiabilityRelease(5) })
        assertEquals(listOf(ItemRecord("Friend")), awaitOnMain { config.getClientReferralTypes(5) })
        val required = awaitOnMain { config.getRequiredClientFields(5) }
        // Only BirthDate is seeded as required, so birthDate is true while an unlisted field such
        // as city stays false.
        assertTrue(required.birthDate && !required.city)
    }

    @Test
    fun clientSignedWithTheGivenToken() {
        // The expected first name comes from the client row seeded in init, with site 5 and id
        // "100" passed in the params.
        assertEquals("Ana", awaitOnMain { get<ClientRemoteSource>().getClient(ClientParams(5, "100", "tok")) }.firstName)
    }

    @Test
    fun ratingsReadAndDeleted() {
        store.seed("reviews", mapOf("id" to 1, "userId" to 7, "rating" to 5), mapOf("id" to 2, "userId" to 8, "rating" to 2))
        val ratings = get<RatingRemoteSource>()
        // Two reviews are seeded, but only the one whose userId is 7, the signed-in user, is
        // listed.
        assertEquals(listOf(1L), awaitOnMain { ratings.getRatings() }.map { it.id })
        // For the user's own review the relation status reads "author".
        assertEquals("author", awaitOnMain { ratings.getUserRelationToReview(1) }.status)
        awaitOnMain { ratings.deleteRating(1) }
        // After the delete the list is empty, so the delete reached the same table that getRatings
        // reads.
        assertEquals(emptyList<Any>(), awaitOnMain { ratings.getRatings() })
    }

    @Test
    fun paymentMethodsWithTheUsersCardsBalanceAndValidation() {
        store.seed("payment_methods", mapOf("SiteId" to 5, "type" to "CreditCard", "cardType" to "Visa", "cardLastFour" to "1111"))
        store.seed("billing_info", mapOf("Username" to "ana", "id" to 31, "cardType" to "Visa", "lastFour" to "1111"))
        val payments = get<PaymentRemoteSource>()
        // The expected billingInfoItemId of 31 is the id of the user's billing row, whose card
        // type and last four equal those of the site's payment method.
        assertEquals(31L, awaitOnMain { payments.getPaymentMethods(5) }.single().billingInfoItemId)
        assertTrue(awaitOnMain { payments.isPaymentValid(31) })
        // BigDecimal.equals compares scale as well as value; valueOf(12.5) has scale 1, so the
        // balance must come back as 12.5, not 12.50.
        assertEquals(BigDecimal.valueOf(12.5), awaitOnMain { payments.getBalance() })
    }

    @Test
    fun serviceCategoriesAndFilteredCatalogFeed() {
        store.seed("service_categories", mapOf("SiteId" to 5, "ID" to 3, "Name" to "Yoga", "Type" to "Class"))
        store.seed(
            "catalog",
            mapOf("SiteId" to 5, "Id" to 1, "Name" to "Ten classes", "Type" to "Package", "AllowSchedule" to true),
            mapOf("SiteId" to 5, "Id" to 2, "Name" to "Five classes", "Type" to "Package", "AllowSchedule" to true),
            mapOf("SiteId" to 5, "Id" to 3, "Name" to "Mat", "Type" to "Product", "AllowSchedule" to true),
        )
        val catalog = get<ServiceCatalogRemoteSource>()
        assertEquals(listOf("Yoga"), awaitOnMain { catalog.getServiceCategories(CategoriesParams(5)) }.map { it.name })
        // Two of the three catalog rows are of type Package, giving totalCount 2. With pageSize 1
        // a single item comes back, and the one expected is "Five classes", which is not the first
        // seeded row.
        val feed = awaitOnMain { catalog.getCatalogFeed(CatalogFeedParams(0, null, "Package", true, null, 5, pageSize = 1)) }!!
        assertEquals(listOf("Five classes") to 2, feed.items.map { it.name } to feed.totalCount)
    }

    @Test
    fun appointmentCancelledThroughTheAppointmentCancelSource() {
        store.seed("appointments", mapOf("SiteId" to 5, "Id" to 9, "Username" to "ana"))
        // The site is passed as the string "5". Success is reported as true, and the row is gone
        // from the table.
        assertTrue(awaitOnMain { get<AppointmentCancelRemoteSource>().cancelAppointment(9, "5") })
        assertTrue(store.rows("appointments").isEmpty())
    }

    @Test
    fun classBookingAndItsErrors() {
        store.seed("bookings", mapOf("Id" to 3, "ClassId" to 40, "Username" to "ana"))
        store.seed("waitlist", mapOf("ClassId" to 41, "Username" to "ana"))
        store.seed("class_payment_status", mapOf("SiteId" to 5, "ClassId" to 40, "Username" to "ana", "Status" to "Unpaid"))
        store.seed("class_types", mapOf("SiteId" to 5, "ClassId" to 40, "Id" to 2, "Name" to "Hatha"))
        val booking = get<ClassBookingRemoteSource>()
        // Booking 3 covers class 40 and the waitlist row covers class 41, both for the signed-in
        // user, so both checks come back true.
        assertTrue(awaitOnMain { booking.isBookedByName(40, "ana") && booking.isWaitlisted(41, "ana") })
        assertEquals("Unpaid", awaitOnMain { booking.getClassPaymentStatus(40, 5) }.status)
        assertEquals("Hatha", awaitOnMain { booking.getClassType(40, 5) }.name)
        // cancelClass takes the booking id 3, while removeFromWaitlist takes the class id 41.
        awaitOnMain { booking.cancelClass(3); booking.removeFromWaitlist(41) }
        assertTrue(store.rows("bookings").isEmpty() && store.rows("waitlist").isEmpty())

        // An error answer of the back end is read into its ErrorResponse; without a user the call is unauthorized
        val notBooked = assertThrows(ErrorResponseException::class.java) { awaitOnMain { booking.isBookedByName(40, "ana") } }
        assertEquals(404 to "Not booked", notBooked.errorResponse.code() to notBooked.errorResponse.message())
        // The 401 arrives as an HttpErrorResult with its status code, unlike the 404 above.
        assertEquals(401, assertThrows(HttpErrorResult::class.java) { awaitOnMain { booking.isBookedByName(40, " ") } }.statusCode)
        // An error body said to be JSON that isn't is handed on as it came
        val notJson = VolleyError(NetworkResponse(400, "not json".toByteArray(), false, 0, listOf(Header("Content-Type", "application/json"))))
        val unread = assertThrows(HttpErrorResult::class.java) {
            // The listener gets the coroutine's continuation directly and resumes it with the
            // exception, which runBlocking then rethrows.
            runBlocking { suspendCancellableCoroutine<Boolean> { ServiceErrorListener(booking as RemoteDataService, it).onErrorResponse(notJson) } }
        }
        assertEquals(400 to "not json", unread.statusCode to unread.body)

        // Once the back end is stopped the call can't connect, and the source surfaces that as a
        // NetworkException.
        backend.stop()
        assertThrows(NetworkException::class.java) { awaitOnMain { booking.isBookedByName(40, "ana") } }
    }
}
