/*
 * Checks the in-memory caches directly, without Koin or a database. The home module cache keeps
 * one list for a single site and gym pair: reads for any other pair, or after invalidate, return
 * Stale rather than Empty. The site configuration store keeps its entries per gym.
 */
package com.weldaza.fma.core.data.cache

import app.model.HomeState
import app.model.ItemRecord
import app.model.LiabilityWaiverEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The in-memory caches: home modules per site and gym, and the per-gym site configuration. */
class MemoryCacheTest {

    @Test
    fun homeModulesGoStaleOnAnotherSiteOrGymOrWhenInvalidated() = runBlocking {
        val cache = HomeModuleCache()
        // Nothing is stored yet, so the cache reports Empty.
        assertEquals(CacheResult.Empty, cache.getAll(1, 2).first())
        val modules = listOf(HomeState.WelcomeMessage("Hi", "Welcome"))
        cache.store(1, 2, modules)
        assertEquals(CacheResult.Available(modules), cache.getAll(1, 2).first())
        // Another gym or site returns Stale: the stored modules belong to pair (1, 2) only.
        assertEquals(CacheResult.Stale, cache.getAll(1, 3).first())
        assertEquals(CacheResult.Stale, cache.getAll(9, 2).first())
        cache.invalidate()
        assertEquals(CacheResult.Stale, cache.getAll(1, 2).first())
    }

    @Test
    fun siteConfigIsKeptPerGym() = runBlocking {
        val store: WapInfoStore = SiteConfigCache()
        store.saveLiabilityWaiver(1, LiabilityWaiverEntity(true, true, "Waiver"))
        store.saveReferralTypes(1, listOf(ItemRecord("Friend")))
        assertEquals("Waiver", store.loadLiabilityWaiver(1)!!.text)
        assertEquals(listOf(ItemRecord("Friend")), store.loadReferralTypes(1))
        // An unknown gym returns an empty referral list, while unset required fields return null.
        assertEquals(emptyList<ItemRecord>(), store.loadReferralTypes(2))
        assertNull(store.loadRequiredFields(1))
    }
}
