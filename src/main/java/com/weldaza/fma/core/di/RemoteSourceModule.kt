package com.weldaza.fma.core.di

import api.AnalyticsLogger
import api.ClientApi
import com.weldaza.fma.core.data.remote.ClassBookingRemoteSource
import com.weldaza.fma.core.data.remote.ClientConfigRemoteSource
import com.weldaza.fma.core.data.remote.ClientConfigSource
import com.weldaza.fma.core.data.remote.ClientRemoteSource
import com.weldaza.fma.core.data.remote.GenderOptionRemoteSource
import com.weldaza.fma.core.data.remote.LoginCheckRemoteSource
import com.weldaza.fma.core.data.remote.PaymentRemoteSource
import com.weldaza.fma.core.data.remote.RatingRemoteSource
import com.weldaza.fma.core.data.remote.RemoteFetcher
import com.weldaza.fma.core.data.remote.SaleItemRemoteSource
import com.weldaza.fma.core.data.remote.ServiceCatalogRemoteSource
import com.weldaza.fma.core.data.remote.UserSiteRemoteSource
import com.weldaza.fma.core.data.remote.service.AppointmentRemoteDataSource
import com.weldaza.fma.core.data.remote.service.ClassRemoteDataSourceImpl
import com.weldaza.fma.core.data.remote.service.ClientRemoteService
import com.weldaza.fma.core.data.remote.service.ConnectV3ServiceImpl
import com.weldaza.fma.core.data.remote.service.LocationRemoteDataSource
import com.weldaza.fma.core.data.remote.service.PurchaseRemoteDataSourceImpl
import com.weldaza.fma.core.data.remote.service.RemoteDataService
import com.weldaza.fma.core.data.remote.service.ReviewRemoteDataSource
import com.weldaza.fma.core.data.remote.service.UserRemoteDataSourceImpl
import com.weldaza.fma.core.data.remote.service.UserSiteServiceImpl
import connect.ConnectV3Api
import org.koin.core.module.Module
import org.koin.dsl.module
import services.AnalyticsSession
import services.ClassApi
import services.LocationService

/**
 * Koin module of the remote data sources: the SDK's Volley services and the suspend sources over them.
 */
fun createRemoteSourceModule(): Module = module {
    single { ClientApi() }
    single { ClassApi() }
    single { LocationService() }
    single { ConnectV3Api() }
    single { AnalyticsLogger() }
    single { AnalyticsSession() }
    single { services.AnalyticsTracker() }
    single { remote.AnalyticsTracker() }

    single<RemoteFetcher> { ConnectV3ServiceImpl(get()) }
    single<UserSiteRemoteSource> { UserSiteServiceImpl(get()) }
    single<ClientRemoteSource> { ClientRemoteService() }
    single<LoginCheckRemoteSource> { AppointmentRemoteDataSource(get()) }
    single<RatingRemoteSource> { ReviewRemoteDataSource(get()) }
    single<GenderOptionRemoteSource> { LocationRemoteDataSource(get()) }
    single<PaymentRemoteSource> { UserRemoteDataSourceImpl(get()) }
    single<SaleItemRemoteSource> { PurchaseRemoteDataSourceImpl() }
    single<ClientConfigSource> { ClientConfigRemoteSource(get()) }
    single<ServiceCatalogRemoteSource> { ClassRemoteDataSourceImpl(get()) }
    single<ClassBookingRemoteSource> { RemoteDataService(get()) }
}
