/*
 * Checks the request mappers. Each request becomes its API parameter object field by field, and
 * each sort field becomes the cache's column name with its ascending flag kept beside it. Cached
 * subscriber tabs become tab models, picked by their flags, and single-day enrollment tabs are
 * derived from enrollment tabs.
 */
package app.mapping

import app.cache.CachedSubscriberTab
import app.model.*
import app.report.*
import app.request.*
import app.request.ClientRequest
import mapper.*
import org.junit.Assert.assertEquals
import org.junit.Test
import params.*
import java.math.BigDecimal

/** Requests → API parameter objects and → the cache's query (values and ORDER BY columns); subscriber tabs. */
class RequestMappersTest {

    @Test
    fun requestsBecomeApiParameters() {
        assertEquals(LocationSearchParams(42, "2026-01-01", "2026-01-31"), AvailabilityRequest(42, "2026-01-01", "2026-01-31").toCategory())
        assertEquals(SaleItemsParams(2, "date", "mat", 10, "retail", "paid"), PurchaseHistoryRequest(2, "date", "mat", 10, "retail", "paid").toDetail())
        assertEquals(CategoriesParams(7), ServiceCategoriesRequest(7).toLink())
        assertEquals(ScheduleRequest(5, true, listOf(1L, 2L)), PassesRequest(5, true, listOf(1L, 2L)).toOption())
        // The catalog query fills in the Package type, allows scheduling and uses site 42, with
        // the default page size 20 and page 0.
        assertEquals(CatalogFeedParams(3, "Pack", "Package", true, BigDecimal.TEN, 42), CatalogQuery(null, 42, id = 3, name = "Pack", price = BigDecimal.TEN).toPackageItem())
        assertEquals(ItemParams(9), ItemRequest(9).toReference())
        // This is app.request.ClientRequest, imported by name, so it takes precedence over the one
        // from the params star import.
        assertEquals(ClientParams(42, "100", "tok"), ClientRequest(42, "100", "tok").toSummary())
    }

    @Test
    fun requestsBecomeCacheQueries() {
        // Each sort field maps to its column name, STATUS to is_active, and the flag beside it
        // passes through unchanged.
        assertEquals(
            PassesQuery(true, 20, 0, listOf("expiration_date" to false, "is_active" to true)),
            PassesRequest(isUnlimited = true, totalSessions = 20, fields = listOf(PassSortField.EXPIRATION_DATE to false, PassSortField.STATUS to true)).toQuery()
        )
        assertEquals(LocationsQuery(25, listOf("location_name" to true, "city" to false)), LocationRequest(25, listOf(LocationSortField.NAME to true, LocationSortField.CITY to false)).toQuery())
        // STUDIO_NAME sorts on the site_name column.
        assertEquals(PaymentMethodsQuery(42, listOf("type" to true, "site_name" to false)), ItemRequest(0, 42, listOf(PaymentMethodSortField.TYPE to true, PaymentMethodSortField.STUDIO_NAME to false)).toQuery())
        assertEquals(SubscriberTabsQuery(42, listOf("sort_order" to true)), SubscriberTabsRequest(42, listOf(SubscriberTabSortField.SORT_ORDER to true)).toQuery())
        assertEquals(CountriesQuery(listOf("name" to true)), CountryRequest(listOf(CountrySortField.NAME to true)).toQuery())
    }

    @Test
    fun subscriberTabs() {
        // A tab whose first flag is true becomes a classes tab with its program ids; with all
        // three flags false and a URL, it becomes a link tab.
        assertEquals(Tab.TabClasses(3, "Yoga", 1, listOf(4)), CachedSubscriberTab(3, "Yoga", 1, true, false, false, listOf(4), null, 42).toTab())
        assertEquals(Tab.TabLink(5, "Shop", 2, "http://shop"), CachedSubscriberTab(5, "Shop", 2, false, false, false, null, "http://shop", 42).toTab())
        // A single-day enrollments tab gets the negated id, -12 from 12, and keeps the rest.
        assertEquals(
            Tab.TabSingleDayEnrollments(-12, "Workshops", 2, listOf(4)),
            TabMapper.toSingleDayEnrollments(Tab.TabEnrollments(12, "Workshops", 2, listOf(4)))
        )
    }
}
