package com.weldaza.fma.core.di

import app.repository.AppointmentRepository
import app.repository.AuthSession
import app.repository.ItemRepository
import app.repository.ItemStore
import app.repository.LocationRepository
import app.repository.SessionStore
import app.repository.SettingsRepository
import com.weldaza.fma.core.data.AppointmentRepositoryImpl
import com.weldaza.fma.core.data.ItemRepositoryImpl
import com.weldaza.fma.core.data.ItemStoreImpl
import com.weldaza.fma.core.data.LocationRepositoryImpl
import com.weldaza.fma.core.data.PasswordAuthorizationRepository
import com.weldaza.fma.core.data.UserLogoutReportingServiceImpl
import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.core.data.cache.SiteConfigCache
import com.weldaza.fma.core.data.cache.WapInfoStore
import com.weldaza.fma.core.domain.interactor.AppVersionProvider
import com.weldaza.fma.core.domain.interactor.ReportForcedLogoutEvents
import com.weldaza.fma.core.domain.interactor.VersionCodeProvider
import com.weldaza.fma.core.functional.CoalescenceOwner
import com.weldaza.fma.core.functional.DispatcherProvider
import credentials.CredentialsManager
import kotlinx.coroutines.Dispatchers
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * Koin module of the repositories: gym locations, gym info, global settings, countries and provinces
 * (cache first, then the back end), a site's schedule tabs, client configuration and payment methods, the member's
 * session, the session store that records
 * logouts, and the reporting of forced logouts, started with the app.
 */
val repositoryModule = module {
    single { CredentialsManager() }
    single { AppVersionProvider() }
    single { VersionCodeProvider() }
    single {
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
    } binds arrayOf(SettingsRepository::class, LocationRepository::class)
    single<AppointmentRepository> { AppointmentRepositoryImpl(get(), get<BmaDatabase>().getSubscriberDao()) }
    single<AuthSession> { PasswordAuthorizationRepository(get(), get(userTokenQualifier), get()) }
    single<WapInfoStore> { SiteConfigCache() }
    single<ItemStore> { ItemStoreImpl(get(), get()) }
    single<ItemRepository> { ItemRepositoryImpl(get(), get<BmaDatabase>().getPaymentMethodDao()) }
    single<SessionStore> {
        val userDao = get<BmaDatabase>().getUserDao()
        UserLogoutReportingServiceImpl(get()) { userDao.getUser()?.userId?.toString() }
    }
    single(createdAtStart = true) { ReportForcedLogoutEvents(get(), DispatcherProvider()).also { it() } }
}
