/*
 * The SDK services are built once each with no arguments. The two source interfaces are then bound
 * to implementations whose arguments are resolved by type.
 */
package com.weldaza.fma.core.di

import api.AppointmentService
import api.ClientApi
import com.weldaza.fma.core.data.remote.ClassBookingRemoteSource
import com.weldaza.fma.core.data.remote.ServiceCatalogRemoteSource
import com.weldaza.fma.core.data.remote.service.ClassRemoteDataSourceImpl
import com.weldaza.fma.core.data.remote.service.RemoteDataService
import connect.ConnectV3Api
import org.koin.core.module.Module
import org.koin.dsl.module
import services.ReviewsService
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
    single { AppointmentService() }
    single { ReviewsService() }
    // Named by its full package because it isn't imported.
    single { services.UserPaymentService() }
    single { remote.RemoteUserService() }

    single<ServiceCatalogRemoteSource> { ClassRemoteDataSourceImpl(get()) }
    // The bare get() supplies RemoteDataService's Gson, so a Gson definition must be loaded in
    // another module.
    single<ClassBookingRemoteSource> { RemoteDataService(get()) }
}
