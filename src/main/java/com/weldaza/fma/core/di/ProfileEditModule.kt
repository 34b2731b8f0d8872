package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.GetReferralTypes
import com.weldaza.fma.feature.profile.domain.interactor.GetUserRegion
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module of profile editing beside the core module: the site's referral types and the user's region.
 */
fun createProfileEditModule(): Module = module {
    single { GetReferralTypes(get(), get()) }
    single { GetUserRegion(get(), get()) }
}
