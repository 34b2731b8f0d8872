/*
 * Tests the point of sale: splitting a cart's total over payment methods, asking whether a site
 * sells contracts, ordering catalog entries and services by the gym's sort setting, and the Buy
 * screen's categories, services and cart total. Each test seeds rows into the backend's store,
 * resolves app objects from Koin's GlobalContext, and runs suspending calls on the main thread
 * through awaitOnMain. The backend starts when the test instance is built, and tearDown stops Koin
 * before it stops the backend.
 */
package com.weldaza.fma.feature.buy

import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.TextView
import app.api.model.GymSettings
import app.mapping.SortOrderMapper
import backend.awaitOnMain
import backend.startBackend
import com.galrelor.android.api.sales.model.payments.PaymentMethod
import com.galrelor.android.api.sales.model.pos.cart.Cart
import com.galrelor.android.api.sales.model.pos.catalog.CatalogItem
import com.galrelor.android.api.sales.model.pos.catalog.CatalogItemOrPackageContainer
import com.galrelor.android.api.sales.model.pos.packages.CatalogPackage
import com.weldaza.fma.awaitMain
import com.weldaza.fma.core.di.GsonProvider
import com.weldaza.fma.feature.buy.domain.interactor.GetHasContracts
import com.weldaza.fma.feature.splash.domain.interactor.InitializeApplicationData
import com.weldaza.fma.model.Service
import com.weldaza.fma.model.enums.CatalogFeedItemPackageSortOrder
import com.weldaza.fma.util.NavigationActivityHelper
import com.weldaza.fma.util.PosConsumptionMap
import com.weldaza.fma.seedStart
import com.weldaza.fma.signIn
import com.weldaza.ohmsantihyogasingapore.R
import java.math.BigDecimal
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import model.ContractsParams
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sales.SalesApi2

/** The point of sale through the app's Koin graph against the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
class PointOfSaleTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own backend, store and
     * request log.
     */
    private val backend = startBackend()
    private val store = backend.store

    @After
    fun tearDown() {
        // Stopping the global Koin context lets the next test start a new graph.
        stopKoin()
        backend.stop()
    }

    @Test
    fun cartTotalSplitsOverTwoPaymentMethodsWithTheRemainderOnTheLast() {
        store.seed("tokens", mapOf("access_token" to "tok", "username" to "ana", "expires_at" to 4102444800))
        // Ana's two items at site 5 add up to 30 + 20 = 50, the total the assertions below expect.
        // Bob's 99 row must stay out of her cart.
        store.seed(
            "cart_items",
            mapOf("SiteId" to 5, "Username" to "ana", "Price" to 30),
            mapOf("SiteId" to 5, "Username" to "ana", "Price" to 20),
            mapOf("SiteId" to 5, "Username" to "bob", "Price" to 99),
        )
        val giftCard = PaymentMethod(type = "GiftCard", externalId = "G1", balance = BigDecimal(20))
        // The cart starts with 20 already consumed on the gift card.
        store.seed("cart_payments", mapOf("SiteId" to 5, "Username" to "ana", "paymentMethod" to giftCard, "consumption" to mapOf("amount" to 20)))
        val salesApi = GlobalContext.get().get<SalesApi2>()

        // getCart reports through success and failure callbacks. suspendCancellableCoroutine turns
        // these into a returned Cart or a thrown exception.
        val cart = awaitOnMain {
            suspendCancellableCoroutine<Cart> { call -> salesApi.getCart(5, { call.resume(it) }, { call.resumeWithException(it) }, "tok") }
        }
        val consumption = PosConsumptionMap(cart)
        // The added card gets no amount here, yet the assertion below expects it to take the rest:
        // 50 - 20 = 30.
        consumption.addPaymentMethod(PaymentMethod(type = "CreditCard", cardType = "Visa", cardLastFour = "1111"))

        // The list comparison also checks order: the existing gift card first, then the added
        // card.
        assertEquals(listOf("GiftCard" to BigDecimal(20), "CreditCard" to BigDecimal(30)), consumption.amounts.map { it.key.type to it.value })
        // Paid because 20 + 30 covers the 50 total.
        assertTrue(consumption.isPaid)

        // Each method takes the amount put for it, also one without a balance
        val split = PosConsumptionMap(BigDecimal(50))
        split.addPayment(giftCard, BigDecimal(5))
        split.addPayment(PaymentMethod(type = "Check"), BigDecimal(10))
        // Compared as a map keyed by type, so the order of the amounts does not matter here.
        assertEquals(mapOf("Check" to BigDecimal(10), "GiftCard" to BigDecimal(5)), split.amounts.mapKeys { it.key.type })
    }

    @Test
    fun aSiteSellsContractsWhenItsCatalogHasOne() {
        // Only site 5 has a Contract row. Site 6 has only a Product.
        store.seed(
            "catalog",
            mapOf("SiteId" to 5, "Id" to 1, "Name" to "Monthly", "Type" to "Contract"),
            mapOf("SiteId" to 6, "Id" to 2, "Name" to "Mat", "Type" to "Product"),
        )
        val hasContracts = GlobalContext.get().get<GetHasContracts>()

        // The filter text is passed as given in ContractsParams. A Contract row at site 5 makes
        // the answer true.
        assertTrue(awaitOnMain { hasContracts(ContractsParams(5, "Type eq 'Contract'")) })
        // The request asks for a single row, which is enough to answer yes or no.
        assertEquals(listOf("1"), backend.requests.last().query["\$top"])
        // Site 6 has no Contract, so the answer is false, also with isPending set.
        assertFalse(awaitOnMain { hasContracts(ContractsParams(6, "Type eq 'Contract'", isPending = true)) })
    }

    @Test
    fun theGymsSortOrderOrdersCatalogItemsPackagesAndServices() {
        // Builds a container holding only an item, with the package slot null.
        fun item(name: String, price: Int, deal: Boolean = false) =
            CatalogItemOrPackageContainer(CatalogItem(0, name, "Service", BigDecimal(price), deal), null)
        val contract = CatalogPackage("Autopay", true, CatalogPackage.Pricing(BigDecimal(90), BigDecimal(80), BigDecimal(15)))
        // Mat and Yoga are both priced 20, and only Mat is a deal. The package's pricing carries
        // three amounts.
        val entries = listOf(item("Yoga", 20), CatalogItemOrPackageContainer(null, contract), item("Mat", 20, deal = true), item("Aerial", 40))
        val gson = GsonProvider.gson()
        // Goes through the app's Gson, so the tests see the setting as the app deserializes it.
        fun settings(order: String) = gson.fromJson("{\"get_services_sort_order\":\"$order\"}", GymSettings::class.java)
        // Each entry is named by its item, or by its package when there is no item.
        fun sorted(order: String) = entries.sortedWith(with(SortOrderMapper) { settings(order).toCatalogFeedSortOrder() }.comparator)
            .map { it.item?.name ?: it.`package`?.name }

        // Mat stays ahead of Yoga at the tied price of 20, in both directions.
        assertEquals(listOf("Autopay", "Mat", "Yoga", "Aerial"), sorted("price_asc"))
        assertEquals(listOf("Aerial", "Mat", "Yoga", "Autopay"), sorted("price_desc"))
        assertEquals(listOf("Aerial", "Autopay", "Mat", "Yoga"), sorted("alphabetically"))
        // An unrecognised sort value falls back to the price_asc order.
        assertEquals(sorted("price_asc"), sorted("unknown"))
        assertEquals(
            listOf("Autopay", "Mat", "Yoga", "Aerial"),
            entries.sortedWith(CatalogFeedItemPackageSortOrder.DEALS_FIRST.comparator).map { it.item?.name ?: it.`package`?.name },
        )

        // Two services share typeGroup 1, one has typeGroup 2, and Free has none.
        val services = listOf("""{"name":"Drop-in","onlinePrice":15,"typeGroup":2}""", """{"name":"Ten","onlinePrice":100,"typeGroup":1}""",
            """{"name":"Five","onlinePrice":60,"typeGroup":1}""", """{"name":"Free","onlinePrice":500}""").map { gson.fromJson(it, Service::class.java) }
        val byPrice = with(SortOrderMapper) { settings("price_desc").toGetServicesSortOrder() }.comparator
        // Expected order is grouped by typeGroup (1, then 2, then none) and by price descending
        // within a group. That is why Free at 500 still comes last.
        assertEquals(listOf("Ten", "Five", "Drop-in", "Free"), services.sortedWith(byPrice).map { it.name })
    }

    @Test
    fun buyListsTheChosenSitesCategoriesAndACategorysServicesWithTheMembersCartTotal() {
        val site = 1527910
        backend.seedStart()
        // Pilates belongs to another site, so it must not appear in the list.
        store.seed("service_categories", mapOf("SiteId" to site, "ID" to 1, "Name" to "Yoga", "Type" to "Class"),
            mapOf("SiteId" to site, "ID" to 2, "Name" to "Massage", "Type" to "Appointment"), mapOf("SiteId" to 1527920, "ID" to 3, "Name" to "Pilates"))
        fun item(siteId: Int, name: String, price: Int, deal: Boolean = false) =
            mapOf("SiteId" to siteId, "Name" to name, "Type" to "Service", "SalePrice" to price, "IsDeal" to deal, "ServiceCategoryId" to 1)
        // Both of this site's items belong to category 1 (Yoga). Trial belongs to the other site.
        store.seed("catalog", item(site, "Ten classes", 100), item(site, "Drop-in", 20, deal = true), item(1527920, "Trial", 5),
            mapOf("SiteId" to site, "Name" to "Monthly", "Type" to "Contract", "SalePrice" to 90))
        // This site's cart items add up to 30 + 20 = 50. The 99 item belongs to the other site.
        store.seed("cart_items", mapOf("SiteId" to site, "Username" to "ana", "Price" to 30), mapOf("SiteId" to site, "Username" to "ana", "Price" to 20),
            mapOf("SiteId" to 1527920, "Username" to "ana", "Price" to 99))
        // The gym is chosen before the member signs in.
        awaitOnMain { GlobalContext.get().get<InitializeApplicationData>()(InitializeApplicationData.Request.SelectGym(152791)) }
        backend.signIn()
        val app = RuntimeEnvironment.getApplication()
        fun BuyActivity.rows() = findViewById<ListView>(R.id.buy_catalog)!!
        // Builds the screen from the intent the previous screen last started, so each call opens
        // the next screen in the flow.
        fun opened() = Robolectric.buildActivity(BuyActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Waits on the main thread until the list has an adapter, then reads each row's toString.
        fun BuyActivity.texts() = awaitMain { rows().adapter?.let { rows -> List(rows.count) { rows.getItem(it).toString() } } }

        app.startActivity(NavigationActivityHelper.createBuyIntent(app, Bundle()))
        val shop = opened()
        assertEquals(listOf("Autopay", "Massage", "Yoga"), shop.texts())
        // ifEmpty { null } turns an unfilled label into null for awaitMain.
        assertEquals("Cart total: $50.00", awaitMain { shop.findViewById<TextView>(R.id.buy_cart_total)!!.text.toString().ifEmpty { null } })

        // Position 2 is Yoga in the list above. Its services show the deal first.
        shop.rows().performItemClick(null, 2, 0)
        assertEquals(listOf("Drop-in, $20.00 (deal)", "Ten classes, $100.00"), opened().texts())
        // Position 1 is Massage (category 2). No catalog item points at category 2, so its list is
        // empty and the no-services view shows.
        shop.rows().performItemClick(null, 1, 0)
        val massage = opened()
        assertEquals(emptyList<String>(), massage.texts())
        assertTrue(massage.findViewById<View>(R.id.buy_no_services)!!.isShown)
    }
}
