/*
 * Checks the gym info and global settings mappers end to end. JSON as the API sends it is parsed
 * with the app's Gson, mapped to domain entities, written to cache rows and read back, and each
 * round trip has to give equal objects. String ids and flag strings have to come out as typed
 * values.
 */
package app.mapping

import app.api.model.CheckUser
import app.api.model.GymInfo
import app.cache.*
import app.mapper.*
import app.model.*
import com.weldaza.fma.core.di.GsonProvider
import com.weldaza.fma.model.WapGlobalSettings
import mapper.toWapLocationInfoEntity
import app.mapping.GymMapper.toCachedLocationInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import mapper.toCacheEntries as toCachedSettings

/** Gym locations and settings: API → domain → cached row → domain. */
class LocationMappersTest {

    @Test
    fun gymInfoGoesToTheCacheAndBack() {
        // Ids and flags arrive as strings, and the mapping has to convert them.
        val info = GsonProvider.gson().fromJson(
            """{"contacts":{"gym_ids":{"primary_id":"42","secondary_id":"3","name":"Ohm","latitude":1.3,
                 "social_links":[{"url":"http://fb","label":"Facebook"}]}},
               "settings":{"hide_map":"1","disable_cc_payments":"0","allow_mobile_signup":"1",
                 "get_services_sort_order":"price_desc","mbo_tabs_blacklist":"4,x,9","self_checkin_radius":150},
               "live_edit":{"button_name":"Book","schedule_direct_url":"http://fmx/{id}"},
               "promos_groups":[{"promos_group":{"id":5,"name":"Deals"}}]}""",
            GymInfo::class.java
        )
        // The 7 is stored on the cached rows below, as the promo group and social link rows show.
        val entity = info.toWapLocationInfoEntity(7)
        assertEquals(42L, entity.siteId)
        // The string ids "42" and "3" become a long site id and an int location id.
        assertEquals(3, entity.locationId)
        assertEquals(listOf(SocialLink("Facebook", "http://fb")), entity.contactInfo.socialLinks)
        assertEquals(FitmetrixInfo.FmxEnabled("Book", "http://fmx/{id}"), entity.fitmetrixInfo)
        // The hide_map value "1" inverts to showMap false and disable_cc_payments "0" to
        // enableCcPayments true; class booking and user photo come out true as well.
        with(entity.settings) {
            assertFalse(showMap)
            assertTrue(enableCcPayments && enableClassBooking && showUserPhoto)
            assertEquals(SortOption.PRICE_DESCENDING, serviceSortOrder)
            // Only numeric entries of the blacklist are kept, so "4,x,9" gives 4 and 9.
            assertEquals(listOf(4, 9), mboTabsDenyList)
            assertEquals(150, geoFenceRadiusMeters)
        }

        val cached = entity.toCachedLocationInfo()
        // The cache keeps the sort order as the API's string, and reading it back must give equal
        // settings.
        assertEquals("price_desc", cached.settings.servicesSortOrder)
        assertEquals(entity.settings, cached.settings.toSubscriberSettings())
        assertEquals(entity.contactInfo, entity.contactInfo.toContacts(7, 42).toContactInfo())
        assertEquals(PromoGroupEntity(5, "Deals", 7), entity.promos.single().toPromoGroupEntity(7))
        // A new social link row has id 0.
        assertEquals(CachedWapSocialLink(0, 7, "Facebook", "http://fb"), entity.contactInfo.socialLinks.single().toSocialLink(7))

        assertEquals(
            WapLocationEntity(1, "Ohm", "SG", "Singapore", "Central", 42, 3, true),
            CachedWapLocation(1, "Ohm", "SG", "Singapore", "Central", 42, 3, true).toWapLocation()
        )
    }

    @Test
    fun globalSettingsAndVersionCheck() {
        // A video tab of "12" selects the single site 12, and "obsolete" marks the version as
        // obsolete.
        val check = CheckUser(enabled = true, versionState = "obsolete", settings = WapGlobalSettings(showSignedInVisitsOnly = true, videoTab = "12"))
            .toVersionInfo(3)
        assertEquals(VersionState.VERSION_OBSOLETE, check.versionState)
        assertTrue(check.enabled)
        assertEquals(WapGlobalSettingsEntity(3, showSignedInVisitsOnly = true, videoTab = SiteSelection.SingleSite(12)), check.settings)
        // With no settings sent, the defaults come back, keyed by 3.
        with(CheckUser(versionState = "deprecated").toVersionInfo(3)) {
            assertEquals(VersionState.VERSION_DEPRECATED, versionState)
            assertEquals(WapGlobalSettingsEntity(3), settings)
        }
        assertEquals(VersionState.VERSION_ACTIVE, CheckUser(versionState = "current").toVersionInfo(3).versionState)

        // The cache reads the video tab the way the API gives it
        assertEquals(
            WapGlobalSettings(deferAddUser = true, hideHomeScreen = false, videoTab = "all").toSettings(3),
            CachedWapGlobalSettings(3, false, false, true, false, false, false, false, "all", false).toSettings()
        )
        // A stored video tab of "disabled" reads back as AnySite.
        assertEquals(SiteSelection.AnySite, CachedWapGlobalSettings(3, false, false, false, false, false, false, true, "disabled", false).toSettings().videoTab)

        // One int, one boolean and one string setting have to survive the cache round trip with
        // their types.
        val siteSettings = listOf(SiteSetting.ofInt("1", "days", 7), SiteSetting.ofBoolean("1", "on", true), SiteSetting.ofString("1", "tz", "UTC"))
        assertEquals(siteSettings, siteSettings.toCachedSettings().toCacheEntries())
    }
}
