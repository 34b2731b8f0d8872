package com.weldaza.fma.feature.profile

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.LiveData
import app.model.PaymentMethod2
import app.model.UserSiteEntity
import backend.awaitOnMain
import backend.startBackend
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.galrelor.data.services.MBAuthWrapper
import com.weldaza.fma.awaitMain
import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.core.di.GetCurrentDateTime
import com.weldaza.fma.core.di.userTokenQualifier
import com.weldaza.fma.core.feature.auth.data.cache.service.AccessTokenStorage
import com.weldaza.fma.core.functional.Outcome
import com.weldaza.fma.feature.profile.domain.interactor.GetInactivePasses
import com.weldaza.fma.feature.profile.presentation.PaymentState
import com.weldaza.fma.feature.profile.presentation.mapper.toCardItem
import com.weldaza.fma.seedStart
import com.weldaza.ohmsantihyogasingapore.R
import datasource.LocationDataSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import request.PassesParams
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/**
 * The profile home through the app's Koin graph against the stand-in back end: "ana" (user 7, client of site 5) is
 * signed in and has chosen the gym 152791.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileHomeTest {

    private val backend = startBackend().apply { seedStart() }
    private val store = backend.store

    init {
        store.seed("users", mapOf("id" to 7, "username" to "ana", "firstname" to "Ana", "lastname" to "Lee", "profileImageUrl" to "https://img.example/ana.png"))
        store.seed("tokens", mapOf("access_token" to "tok", "username" to "ana", "expires_at" to 4102444800))
        get<AccessTokenStorage>(userTokenQualifier).setToken(AccessToken("tok", 3600, null, null, "Bearer"))
        get<LocationDataSource>(GetCurrentDateTime.locationQualifier()).saveSelectedGymId(152791)
        runBlocking { get<BmaDatabase>().getUserSiteDao().saveUserSites(listOf(UserSiteEntity(1, 5, "Ohm Orchard", 100))) }
        get<MBAuthWrapper>().setAuthToken("tok")
        awaitMain { get<MBAuthWrapper>().getUser() }
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    private inline fun <reified T : Any> get(qualifier: org.koin.core.qualifier.Qualifier? = null): T =
        GlobalContext.get().get(qualifier)

    private val context: Context get() = get()

    private fun <T> LiveData<Outcome<T>>.awaitSuccess(until: (T) -> Boolean = { true }): T {
        observeForever {}
        return awaitMain { (value as? Outcome.Success)?.value?.takeIf(until) }
    }

    private fun date(year: Int, month: Int, day: Int) = Date.from(LocalDate.of(year, month, day).atStartOfDay(ZoneId.systemDefault()).toInstant())

    @Test
    fun thePassesTabListsTheInactivePassesUnderTheirHeader() {
        fun pass(id: Int, name: String, active: Boolean) = mapOf(
            "Username" to "ana", "siteId" to 5, "active" to active, "id" to id, "name" to name, "remaining" to 3,
            "totalCount" to 10, "expirationDate" to "2024-01-31T00:00:00", "programType" to "Class",
        )
        store.seed("passes", pass(1, "10 classes", true), pass(2, "Intro month", false), pass(3, "Other site", false) + ("siteId" to 6))

        val passes = awaitOnMain { get<GetInactivePasses>()(PassesParams(true)).first() }
        assertEquals(listOf("Intro month" to false), passes.map { it.entity.name to it.isActive })
        assertEquals(passes, awaitOnMain { get<GetInactivePasses>()(PassesParams(false)).first() })

        val adapter = PassesListAdapter(false, context, passes)
        val rows = List(adapter.itemCount) { position ->
            adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(position)).also { adapter.onBindViewHolder(it, position) }.itemView
        }
        assertEquals("Inactive", ViewCompat.requireViewById<TextView>(rows[0], android.R.id.text1).text)
        assertEquals("7 of 10 used", ViewCompat.requireViewById<TextView>(rows[1], R.id.reason).text)
    }

    @Test
    fun theWalletLabelsAnExpiredCardAndRemovesACard() {
        fun card(lastFour: String, expires: Date) =
            mapOf("SiteId" to 5, "type" to "CreditCard", "cardType" to "Visa", "cardLastFour" to lastFour, "expirationDate" to expires)
        store.seed("payment_methods", card("1111", date(2020, 1, 15)), card("2222", date(2099, 12, 15)))

        val wallet = get<PaymentMethodsViewModel>()
        wallet.fetchPaymentMethods(forceRefresh = true)
        val rows = wallet.paymentMethods.awaitSuccess()
        assertEquals(PaymentState.ResourceState.AddCardButtonState, rows.last())
        val cards = rows.filterIsInstance<PaymentState.PaymentMethodState>().map { it.paymentMethodEntity as PaymentMethod2.SubscriberCreditCard }
            .sortedBy { it.lastFour }
        val labels = cards.map { it.toCardItem(context) }.map { Triple(it.label, it.expiration, it.isExpired) }
        assertEquals(listOf(Triple("Visa", "Expired 01/2020", true), Triple("Visa", "Expires 12/2099", false)), labels)

        val removed = wallet.removePaymentMethod(cards[0].uniqueIdentifier) {}
        assertEquals(true, removed.awaitSuccess())
        val left = wallet.paymentMethods.awaitSuccess { it.size == 2 }
        assertEquals("2222", ((left[0] as PaymentState.PaymentMethodState).paymentMethodEntity as PaymentMethod2.SubscriberCreditCard).lastFour)
    }
}
