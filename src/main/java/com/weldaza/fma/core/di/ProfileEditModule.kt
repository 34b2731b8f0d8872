package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.core.functional.DispatcherProvider
import com.weldaza.fma.feature.profile.EditProfileViewModel
import com.weldaza.fma.feature.profile.LiabilityWaiverViewModel
import com.weldaza.fma.feature.profile.VerificationLinkViewModel
import com.weldaza.fma.feature.profile.domain.ClientProfileRepository
import com.weldaza.fma.feature.profile.domain.ClientProfileRepositoryImpl
import com.weldaza.fma.feature.profile.domain.PendingProfileUpdateActor
import com.weldaza.fma.feature.profile.domain.interactor.GetClientProfile
import com.weldaza.fma.feature.profile.domain.interactor.GetClientProfileFlow
import com.weldaza.fma.feature.profile.domain.interactor.GetGenderOptions
import com.weldaza.fma.feature.profile.domain.interactor.GetLiabilityWaiver
import com.weldaza.fma.feature.profile.domain.interactor.GetReferralTypes
import com.weldaza.fma.feature.profile.domain.interactor.GetRequiredProfileFields
import com.weldaza.fma.feature.profile.domain.interactor.GetUserRegion
import com.weldaza.fma.feature.profile.domain.interactor.LocationInfo
import com.weldaza.fma.feature.profile.domain.interactor.ProfileUseCaseI
import com.weldaza.fma.feature.profile.domain.interactor.ProfileUseCaseImpl
import com.weldaza.fma.feature.profile.domain.interactor.RequestNewVerificationLink
import com.weldaza.fma.feature.profile.domain.interactor.UpdateClientAndUserDataUseCase
import com.weldaza.fma.feature.profile.presentation.ProfilePresenter
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin module of profile editing: the user's client profile at their site (read, changed through the debounced
 * update actor, validated against the site's required fields and options, saved), the gym's liability waiver and
 * a new e-mail verification link.
 */
val profileEditModule = module {
    single { LocationInfo(get<BmaDatabase>().getUserSiteDao(), get()) }
    single<ProfileUseCaseI> { ProfileUseCaseImpl(get(), get()) }
    single { GetRequiredProfileFields(get(), get()) }
    single { GetReferralTypes(get(), get()) }
    single { GetGenderOptions(get(), get()) }
    single { GetUserRegion(get(), get()) }
    single { GetClientProfile(get(), get(), get(), get()) }
    single { UpdateClientAndUserDataUseCase(get(), get()) }
    single<ClientProfileRepository> { ClientProfileRepositoryImpl(get()) }
    single { GetClientProfileFlow(get()) }
    single { ProfilePresenter(get(), get(), get(), get()) }
    single { PendingProfileUpdateActor.Factory(get(), DispatcherProvider(), get(), get()) }
    viewModel { EditProfileViewModel(get(), get(), get(), get(), get(), androidContext().resources) }
    factory { GetLiabilityWaiver(get(), get()) }
    viewModel { LiabilityWaiverViewModel(get()) }
    factory { RequestNewVerificationLink(get(), get()) }
    viewModel { VerificationLinkViewModel(get()) }
}
