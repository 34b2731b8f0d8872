package com.weldaza.fma.core.di

import app.repository.SessionRepository
import app.repository.UserRepository
import com.galrelor.syrenix.domain.usecase.GetReservation
import com.galrelor.syrenix.domain.usecase.SyreNixUseCase
import com.weldaza.fma.core.data.SessionRepositoryImpl
import com.weldaza.fma.core.data.UserRepositoryImpl
import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.feature.authentication.domain.interactor.GetIdentityPayload
import com.weldaza.fma.feature.navigation.domain.interactor.GetSubscriberRequiredInfo
import com.weldaza.fma.feature.navigation.domain.interactor.GetUniqueId
import com.weldaza.fma.feature.profile.PaymentMethodsViewModel
import com.weldaza.fma.feature.profile.ProfileScheduleViewModel
import com.weldaza.fma.feature.profile.ProfileViewModel
import com.weldaza.fma.feature.profile.domain.interactor.CancelAppointment
import com.weldaza.fma.feature.profile.domain.interactor.CancelVisit
import com.weldaza.fma.feature.profile.domain.interactor.DeletePaymentMethod
import com.weldaza.fma.feature.profile.domain.interactor.GetIdentityPayloadId
import com.weldaza.fma.feature.profile.domain.interactor.GetIdentityPayloadMapped
import com.weldaza.fma.feature.profile.domain.interactor.GetIdentityPayloadPrimary
import com.weldaza.fma.feature.profile.domain.interactor.GetInactivePasses
import com.weldaza.fma.feature.profile.domain.interactor.GetPaymentMethodsFlow
import com.weldaza.fma.feature.profile.domain.interactor.GetProfilePaymentMethodItems
import com.weldaza.fma.feature.profile.domain.interactor.GetProfileScheduleVisits
import com.weldaza.fma.feature.profile.domain.interactor.GetReviews
import com.weldaza.fma.feature.profile.domain.interactor.GetUpcomingVisits
import com.weldaza.fma.feature.profile.domain.interactor.GetUserId
import com.weldaza.fma.feature.profile.domain.interactor.GetUserInfoWithVisitCount
import com.weldaza.fma.feature.profile.domain.interactor.GetUserPhotoUri
import com.weldaza.fma.feature.profile.domain.interactor.GetUserSiteIds
import com.weldaza.fma.feature.profile.domain.interactor.GetVisitsCount
import com.weldaza.fma.feature.profile.domain.interactor.GetVisitsCountState
import com.weldaza.fma.feature.profile.domain.interactor.GetVisitsRequestBuilder
import com.weldaza.fma.feature.profile.domain.interactor.PurgePasses
import com.weldaza.fma.feature.video.domain.interactor.BuildUriWithNonce
import geofence.CheckInGeofences
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import geofence.ConfigProvider as GeofenceConfigProvider

/**
 * Koin module of the profile home: the member (user repository) and the member's passes, the schedule (visits,
 * reviews, spot reservations, cancelling, live-stream join), passes and wallet tabs, the account header and the
 * check-in geofences that the logout engages.
 */
val profileHomeModule = module {
    single<UserRepository> { UserRepositoryImpl(get<BmaDatabase>().getUserDao(), get(), get(), get()) }
    single<SessionRepository> { SessionRepositoryImpl(get(), get<BmaDatabase>().getPassesDao()) }
    single<GeofenceConfigProvider> { CheckInGeofences(androidContext()) }

    single { GetUserId(get()) }
    single { GetUserSiteIds(get<BmaDatabase>().getUserSiteDao()) }
    single { GetVisitsRequestBuilder(get(), get(), get()) }
    single { GetUpcomingVisits(get(), get()) }
    single { GetReviews(get()) }
    single<GetReservation> { SyreNixUseCase(get()) }
    single { GetUniqueId(get()) }
    single { GetProfileScheduleVisits(get(), get(), get(), get(), get(), get()) }
    single { CancelAppointment(get(), get()) }
    single { CancelVisit(get(), get(), get()) }
    single { BuildUriWithNonce(get()) }

    single { GetInactivePasses(get(), get(), get()) }
    single { PurgePasses(get<BmaDatabase>().getPassesDao(), get()) }
    single { GetPaymentMethodsFlow(get()) }
    single { GetProfilePaymentMethodItems(get(), get<BmaDatabase>().getUserSiteDao()) }
    single { DeletePaymentMethod(get<BmaDatabase>().getPaymentMethodDao()) }
    single { GetSubscriberRequiredInfo(get(), get()) }

    single { GetVisitsCount(get(), get()) }
    single { GetVisitsCountState(get(), get()) }
    single { GetUserInfoWithVisitCount(get(), get()) }
    single { GetUserPhotoUri(get()) }
    single { GetIdentityPayload(get()) }
    single { GetIdentityPayloadId(get()) }
    single { GetIdentityPayloadMapped(get()) }
    single { GetIdentityPayloadPrimary(get()) }

    viewModel { ProfileScheduleViewModel(get(), get(), get(), get()) }
    viewModel { PaymentMethodsViewModel(get(), get(), get()) }
    viewModel { ProfileViewModel(get(), get(), get(), get()) }
}
