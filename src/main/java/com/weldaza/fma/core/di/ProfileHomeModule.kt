package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.feature.authentication.domain.interactor.GetIdentityPayload
import com.weldaza.fma.feature.navigation.domain.interactor.GetSubscriberRequiredInfo
import com.weldaza.fma.feature.navigation.domain.interactor.GetUniqueId
import com.weldaza.fma.feature.profile.domain.interactor.GetReviews
import com.weldaza.fma.feature.profile.domain.interactor.GetVisits
import com.weldaza.fma.feature.profile.domain.interactor.GetUserId
import com.weldaza.fma.feature.profile.domain.interactor.GetUserSiteIds
import com.weldaza.fma.feature.video.domain.interactor.BuildUriWithNonce
import geofence.CheckInGeofences
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import geofence.EngageGeoFence

/**
 * Koin module of the profile home beside the core module: the member's ids, upcoming visits and reviews, the
 * live-stream join, the wallet's required-info check, the identity payload and the check-in geofences that the
 * logout engages.
 */
fun createProfileHomeModule(): Module = module {
    // One geofence holder on the application context, shared by every consumer.
    single<EngageGeoFence> { CheckInGeofences(androidContext()) }

    single { GetUserId(get()) }
    // The DAO comes from the shared BmaDatabase singleton.
    single { GetUserSiteIds(get<BmaDatabase>().getUserSiteDao()) }
    single { GetVisits(get(), get()) }
    single { GetReviews(get()) }
    single { GetUniqueId(get()) }
    single { BuildUriWithNonce(get()) }
    single { GetSubscriberRequiredInfo(get(), get()) }
    single { GetIdentityPayload(get()) }
}
