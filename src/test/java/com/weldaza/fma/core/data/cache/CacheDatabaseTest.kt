/*
 * Exercises each DAO of the BmaDatabase from the Koin graph inside runBlocking, writing rows and
 * then reading them back. Most readers come in pairs, a one-shot load and an observe Flow whose
 * first emission must agree with it. Sorting is passed as pairs of column name and ascending flag,
 * and some readers also take a limit and an offset. Row timestamps feed CacheResult, which is
 * Available when fresh, Stale when too old and Empty when nothing is there. tearDown closes the
 * database before stopping Koin, so every test gets a new instance.
 */
package com.weldaza.fma.core.data.cache

import app.api.model.SubscriberTab
import app.cache.CachedStaff
import app.cache.CountryEntity
import app.cache.PaymentMethodEntity
import app.model.CatalogProduct
import app.model.Country
import app.model.CountryDetails
import app.model.FitmetrixInfo
import app.model.GenderOption
import app.model.PassEntity
import app.model.WapPromoGroupEntity
import app.model.SaleItemEntity
import app.model.SiteSelection
import app.model.SocialLink
import app.model.SortOption
import app.model.SubscriberSettings
import app.model.UserEntity
import app.model.UserSiteEntity
import app.model.WapContactInfo
import app.model.WapGlobalSettingsEntity
import app.model.WapLocationEntity
import app.model.WapLocationInfoEntity
import com.galrelor.domain.ProgramType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.reflect.full.primaryConstructor

/** Each DAO of the app's own [BmaDatabase] (from its Koin graph), through the implementation the database hands out. */
@RunWith(RobolectricTestRunner::class)
class CacheDatabaseTest {

    /**
     * Resolved when each test instance is built, so it comes from the graph in place for that
     * test.
     */
    private val db: BmaDatabase = GlobalContext.get().get()

    @After
    fun tearDown() {
        db.close()
        stopKoin()
    }

    /**
     * The userId is always 7, so a second upsert hits the same row instead of adding one.
     */
    private fun user(firstName: String) =
        UserEntity(7, "ann", firstName, "Lee", "1 Road", "Town", "ST", "0100", "F", "SG", true, "555", "http://img")

    /**
     * Backdates a row's timestamp by whole days to push it past the freshness window.
     */
    private fun daysAgo(days: Long) = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days)

    @Test
    fun storesTheUserAndUpdatesItOnUpsert() = runBlocking {
        // Koin hands out this same instance each time, so the DAOs below share one database.
        assertSame(db, GlobalContext.get().get<BmaDatabase>())
        val users = db.getUserDao()
        // An empty table reads as null rather than throwing.
        assertNull(users.getUser())
        users.upsertUser(user("Ann"))
        users.upsertUser(user("Anna")) // insert is ignored, so the row is updated
        val stored = users.getUser()!!
        assertEquals(listOf(7L, "Anna", "0100", true), listOf(stored.userId, stored.firstName, stored.zip, stored.isMarketingOptIn))
        assertEquals("Anna", users.observeUser().first()!!.firstName)
        // deleteAll returns the number of removed rows, here the single user.
        assertEquals(1, users.deleteAll())

        db.getUserSiteDao().saveUserSites(listOf(UserSiteEntity(1, 10, "Downtown", 99)))
        assertEquals(99, db.getUserSiteDao().observeUserSites().first().single().siteClientId)
    }

    @Test
    fun storesLocationsWithTheirInfoSettingsAndFavorites() = runBlocking {
        val locations = db.getWapLocationDao()
        // Ids 1 to 3 are given to B, A and C. Ascending by name with limit 2 yields A, B;
        // descending with limit 5 yields all three as C, B, A.
        locations.saveWapLocations(listOf("B", "A", "C").mapIndexed { i, name -> WapLocationEntity(i + 1L, name, "SG", "City", "ST", 5, 50, false) })
        assertEquals(listOf("A", "B"), locations.loadWapLocations(listOf("location_name" to true), 2).map { it.name })
        assertEquals(listOf("C", "B", "A"), locations.observeWapLocations(listOf("location_name" to false), 5).first().map { it.name })

        db.getGlobalSettingsDao().saveGlobalSettings(WapGlobalSettingsEntity(3, videoTab = SiteSelection.SingleSite(42)))
        // videoTab is saved as SiteSelection.SingleSite(42) but read back from the stored entity
        // as the string "42".
        assertEquals("42", db.getGlobalSettingsDao().loadGlobalSettings(3)!!.videoTab)
        assertEquals("42", db.getGlobalSettingsDao().observeGlobalSettings(3).first()!!.videoTab)

        val favorites = db.getFavoriteLocationDao()
        favorites.saveFavoriteIds(listOf(1L, 2L))
        // Deleting one favorite id leaves the others in place.
        favorites.deleteFavoriteId(1)
        assertEquals(listOf(2L), favorites.loadFavoriteIds().map { it.wapLocationId })

        val info = db.getWapLocationInfoDao()
        info.storeWapInfo(locationInfo(listOf(SocialLink("fb", "http://fb"), SocialLink("ig", "http://ig"))))
        info.storeWapInfo(locationInfo(listOf(SocialLink("x", "http://x")))) // replaces the earlier links and promos
        // The single stored row for location 9 comes back with its settings, promo groups and
        // social links.
        val loaded = info.loadWapLocationInfo(9)!!
        assertEquals("Gym 9", loaded.locationInfo.name)
        assertEquals("Book", loaded.locationInfo.fitmetrixButtonLabel)
        // The list mboTabsDenyList = [1, 2] is stored as the joined string "1,2".
        assertEquals("1,2", loaded.locationInfo.settings.mboTabsDenyList)
        assertEquals(listOf("Promo"), loaded.promoGroups.map { it.promoGroupName })
        assertEquals(listOf("x"), loaded.socialLinks.map { it.label })
        assertEquals(loaded, info.observeWapLocationInfo(9).first())
        // No info was stored for location 8, so the load returns null.
        assertNull(info.loadWapLocationInfo(8))
    }

    private fun locationInfo(links: List<SocialLink>): WapLocationInfoEntity {
        // Builds SubscriberSettings by reflection, filling each constructor parameter by its type:
        // Int 1, Boolean true, String "text", SortOption ALPHABETICALLY. Any other type gets a
        // list, [1, 2] for mboTabsDenyList and ["3"] otherwise.
        val settings = SubscriberSettings::class.primaryConstructor!!.let { ctor ->
            ctor.callBy(ctor.parameters.associateWith {
                when (it.type.classifier) {
                    Int::class -> 1
                    Boolean::class -> true
                    String::class -> "text"
                    SortOption::class -> SortOption.ALPHABETICALLY
                    else -> if (it.name == "mboTabsDenyList") listOf(1, 2) else listOf("3")
                }
            })
        }
        val contact = WapContactInfo("Gym 9", "1 Road", "", "", "555", "a@b.c", "http://gym", "9-5", "9-5", "9-5", "9-5", "9-5", "", "", links, 1.5, 103.8)
        // FmxEnabled's first argument, "Book", is what loads back as fitmetrixButtonLabel.
        return WapLocationInfoEntity(9, 5, 50, contact, settings, FitmetrixInfo.FmxEnabled("Book", "http://fmx/{id}"), listOf(WapPromoGroupEntity(4, "Promo")))
    }

    @Test
    fun storesSiteSettingsOfEachValueType() = runBlocking {
        val settings = db.getSiteSettingsDao()
        // Site 5 gets one setting of each type. upsert then replaces days 14 with 21, and site 6's
        // row must not show up in site 5's results.
        settings.storeSettings("5", listOf(SiteSetting.ofString("5", "name", "Gym"), SiteSetting.ofInt("5", "days", 14), SiteSetting.ofBoolean("5", "open", true)))
        settings.upsert(SiteSetting.ofInt("5", "days", 21))
        settings.storeSettings("6", listOf(SiteSetting.ofInt("6", "days", 1)))
        val expected = setOf(SiteSetting.ofString("5", "name", "Gym"), SiteSetting.ofInt("5", "days", 21), SiteSetting.ofBoolean("5", "open", true))
        // Compared as sets, since the DAO's row order is not fixed.
        assertEquals(expected, settings.allSettings("5").toSet())
        assertEquals(expected, settings.allSettingsFlow("5").first().toSet())
    }

    @Test
    fun storesReferenceDataAndTellsWhenItExpired() = runBlocking {
        val countries = db.getCountryDao()
        countries.saveCountries(listOf(Country(2, "Malaysia", "MY", null), Country(1, "Singapore", "SG", "65")))
        val byName = countries.loadCountries(listOf("name" to true))
        assertEquals(listOf("Malaysia", "Singapore"), byName.map { it.countryName })
        // Rows just saved are fresh, so the list is Available.
        assertTrue(byName.toCachedResultList() is CacheResult.Available)
        // Descending by code, SG sorts before MY.
        assertEquals(listOf("SG", "MY"), countries.observeCountries(listOf("code" to false)).first().map { it.countryCode })

        // One row 31 days old is enough: the list is Stale even though Malaysia is still fresh.
        countries.upsert(CountryEntity(1, "Singapore", "SG", "65").apply { timestamp = daysAgo(31) })
        assertEquals(CacheResult.Stale, countries.loadCountries(emptyList()).toCachedResultList())
        // deleteAllCountries returns the row count, 2.
        assertEquals(2, countries.deleteAllCountries())
        // An empty table maps to Empty rather than Stale.
        assertEquals(CacheResult.Empty, countries.observeCountries(emptyList()).asCachedResultFlowList().first())

        val provinces = db.getProvinceDao()
        // Only Central belongs to the Singapore entity below; Johor belongs to MY.
        provinces.storeProvinces(listOf(CountryDetails(1, "Johor", "JH", "MY", 1), CountryDetails(2, "Central", "CE", "SG", 2)))
        val singapore = CountryEntity(2, "Singapore", "SG", null)
        assertEquals(listOf("Central"), provinces.getProvinces(singapore, listOf("name" to true)).map { it.name })
        assertEquals(listOf("Central"), provinces.observeProvinces(singapore, emptyList()).first().map { it.name })
        assertEquals(2, provinces.deleteAll())

        val genders = db.getGenderOptionDao()
        // Site 5 has Male and Female; "Other" belongs to site 6 and is left out of site 5's load.
        // Sorted by name, that gives Female, Male.
        genders.saveGenderOptions(listOf(GenderOption(1, 5, "Male", true, true), GenderOption(2, 5, "Female", true, true), GenderOption(1, 6, "Other", true, false)))
        val options = genders.loadGenderOptions(5, listOf("gender_option_name" to true))
        assertEquals(listOf("Female", "Male"), options.map { it.genderOptionName })
        assertEquals(CacheResult.Available(options[0]), options[0].toCachedResult())
        // An option two days old already counts as Stale, while the countries above went stale
        // only at 31 days.
        assertEquals(CacheResult.Stale, options[0].apply { timestamp = daysAgo(2) }.toCachedResult())
        // A null entity maps to Empty.
        assertEquals(CacheResult.Empty, (null as CountryEntity?).toCachedResult())
    }

    @Test
    fun storesPassesAndPaymentMethods() = runBlocking {
        val passes = db.getPassesDao()
        fun pass(id: Long, active: Boolean, expires: Long) = PassEntity(id, 3, "Pass $id", active, Date(expires), Date(0), Date(0), false, 4, 10, 1, ProgramType.CLASS, "Gym", 5, 7)
        // Active passes expire at 1e12 ms (pass 2) and 2e12 ms (pass 1); pass 3 is inactive.
        passes.storePasses(listOf(pass(1, true, 2000_000_000_000), pass(2, true, 1000_000_000_000), pass(3, false, 0)))
        // Replaces only the inactive passes, so pass 3 goes, pass 4 comes in and passes 1 and 2
        // stay.
        passes.purgeAndStoreUserPasses(listOf(pass(4, false, 0)), active = false)
        val active = passes.queryPasses(true, listOf("expiration_date" to true), 10, 0).first()
        // Ascending expiration puts pass 2 (1e12) before pass 1 (2e12).
        assertEquals(listOf(2L, 1L), active.map { it.passId })
        // The ProgramType enum is stored and read back as its name.
        assertEquals("CLASS", active[0].programType)
        // Limit 1 with offset 1 skips pass 2 and returns pass 1.
        assertEquals(listOf(1L), passes.queryPasses(true, listOf("expiration_date" to true), 1, 1).first().map { it.passId })
        assertEquals(listOf(4L), passes.queryPasses(false, emptyList(), 10, 0).first().map { it.passId })

        val payments = db.getPaymentMethodDao()
        fun card(id: String, site: Int) = PaymentMethodEntity(id, 1, "CreditCard", "Visa", "1234", "2030-01", "", "0", site, "Gym")
        // Stored for site 5, but each card keeps its own site, 5, 0 or 6.
        payments.storePaymentMethods(5, listOf(card("a", 5), card("b", 0), card("c", 6)))
        // A second store for site 5 replaces card "a" with "d" but leaves site 6's card "c".
        payments.storePaymentMethods(5, listOf(card("d", 5)))
        assertEquals(listOf("c"), payments.getPaymentMethods(6).first().map { it.paymentMethodId })
        assertEquals(listOf("d"), payments.getPaymentMethods(5).first().map { it.paymentMethodId })
        // Only "d" is left under site 5, so one row is deleted.
        assertEquals(1, payments.deleteBySite(5))
        assertEquals(1, payments.deleteById("c"))
    }

    @Test
    fun storesPurchasesCategoriesTabsAndStaff() = runBlocking {
        val purchases = db.getPurchaseHistoryDao()
        purchases.storePurchaseHistory("5", listOf(SaleItemEntity("Old", Date(1000), BigDecimal("1"))))
        // The purge drops the earlier "Old" row for site "5" before storing the new list.
        purchases.purgeAndStorePurchaseHistory("5", listOf(SaleItemEntity("Mat", Date(1000), BigDecimal("9.50")), SaleItemEntity("Pass", Date(2000), BigDecimal("20"))))
        val bought = purchases.observePurchaseHistory("5", listOf("sale_date" to false)).first()
        // Descending sale date puts Pass (2000) before Mat (1000).
        assertEquals(listOf("Pass", "Mat"), bought.map { it.description })
        // BigDecimal.equals also compares scale, so this checks that 9.50 keeps its two decimal
        // places.
        assertEquals(BigDecimal("9.50"), bought[1].purchaseAmount)

        val categories = db.getServiceCategoryDao()
        categories.storeServiceCategories(listOf(CatalogProduct.Service(1, 5, "Yoga", ProgramType.CLASS), CatalogProduct.Service(1, 6, "Spa", ProgramType.APPOINTMENT)))
        // Same id 1 and site 5, so "Hot Yoga" replaces "Yoga"; site 6's Spa row is separate.
        categories.storeServiceCategories(listOf(CatalogProduct.Service(1, 5, "Hot Yoga", ProgramType.CLASS)))
        assertEquals(listOf("Hot Yoga" to "CLASS"), categories.observeServiceCategories(5, emptyList()).first().map { it.name to it.type })
        // Site 5 is emptied while site 6's category stays.
        categories.deleteBySiteId(5)
        assertTrue(categories.observeServiceCategories(5, emptyList()).first().isEmpty())

        val tabs = db.getSubscriberDao()
        // Web has sort order 1 and Classes 2. Web gets no groupIds, which read back as an empty
        // list.
        tabs.upsertSubscribers(5, listOf(SubscriberTab(1, "Classes", 2, isReservation = true, groupIds = listOf(3, 4)), SubscriberTab(2, "Web", 1, tabData = "http://x")))
        val stored = tabs.getSubscribers(5, listOf("sort_order" to true)).first()
        assertEquals(listOf("Web", "Classes"), stored.map { it.consumerModeName })
        assertEquals(listOf(emptyList(), listOf(3, 4)), stored.map { it.typeGroupIds })

        db.getStaffDao().insert(CachedStaff(3, "5", "Kim", "Park", "", "Coach", false))
        // Staff are keyed by id and site together, so the same id 3 under site "6" finds nothing.
        assertEquals("Kim", db.getStaffDao().getStaff(3, "5")!!.firstName)
        assertNull(db.getStaffDao().getStaff(3, "6"))
    }
}
