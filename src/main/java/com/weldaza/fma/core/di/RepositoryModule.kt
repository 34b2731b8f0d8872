/*
 * Registers the repositories as Koin singles. The location repository takes its DAOs from one
 * shared BmaDatabase, and gets its remote service, credentials and version providers by type.
 */
package com.weldaza.fma.core.di

import app.repository.SubscriberTabRepository
import app.repository.AuthSession
import app.repository.SettingsRepository
import com.weldaza.fma.core.data.SubscriberTabRepositoryImpl
import com.weldaza.fma.core.data.LocationRepositoryImpl
import com.weldaza.fma.core.data.PasswordAuthorizationRepository
import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.core.domain.interactor.AppVersionProvider
import com.weldaza.fma.core.domain.interactor.VersionCodeProvider
import com.weldaza.fma.core.functional.CoalescenceOwner
import credentials.CredentialsManager
import kotlinx.coroutines.Dispatchers
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin module of the repositories: gym locations, gym info, global settings, countries and provinces
 * (cache first, then the back end), a site's schedule tabs and the member's session.
 */
fun createRepositoryModule(): Module = module {
    single { CredentialsManager() }
    single { AppVersionProvider() }
    single { VersionCodeProvider() }
    // One LocationRepositoryImpl serves lookups both of its own type and, through bind, of
    // SettingsRepository. Its coalescing owner is built with Dispatchers.IO.
    single {
        // Fetched once, so all five DAOs come from the same database instance.
        val database = get<BmaDatabase>()
        LocationRepositoryImpl(
            remoteWapService = get(),
            cachedWapLocationService = database.getWapLocationDao(),
            cachedWapLocationInfoService = database.getWapLocationInfoDao(),
            cachedWapGlobalSettingsService = database.getGlobalSettingsDao(),
            credentialsManager = get(),
            getAppInternalVersion = get(),
            getAppVersionNumber = get(),
            coalescenceOwner = CoalescenceOwner.getOwnerForCoalescing(Dispatchers.IO),
            worldRegionService = get(),
            countryDao = database.getCountryDao(),
            provinceDao = database.getProvinceDao(),
        )
    } bind SettingsRepository::class
    // Combines a dependency resolved by type with the database's subscriber DAO.
    single<SubscriberTabRepository> { SubscriberTabRepositoryImpl(get(), get<BmaDatabase>().getSubscriberDao()) }
    // The middle argument is looked up under userTokenQualifier, so it must be registered with
    // that same qualifier.
    single<AuthSession> { PasswordAuthorizationRepository(get(), get(userTokenQualifier), get()) }
}
