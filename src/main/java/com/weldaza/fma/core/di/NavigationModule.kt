/*
 * Registers the start flow's Koin definitions. The preference-backed sources are singles built
 * over named SharedPreferences files by the helper at the end, so each file is reached through one
 * shared instance. The two data sources are registered under qualifiers and must be looked up with
 * those same qualifiers. Interactors are factories, and view models are scoped per owner.
 */
package com.weldaza.fma.core.di

import android.content.Context
import com.weldaza.fma.core.data.remote.service.VirtualWellnessStudioSelectionServiceImpl
import com.weldaza.fma.core.functional.DispatcherProvider
import com.weldaza.fma.feature.authentication.domain.interactor.AuthenticationInteractor
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedGymInfo
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocation
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import com.weldaza.fma.feature.location.domain.interactor.GetWapGlobalSettings
import com.weldaza.fma.feature.location.domain.interactor.LocationPermissionInteractor
import com.weldaza.fma.feature.location.domain.interactor.LocationUpdatesInteractor
import com.weldaza.fma.feature.navigation.BottomNavigationViewModel
import com.weldaza.fma.feature.navigation.BottomNavigationVisibilityViewModel
import com.weldaza.fma.feature.navigation.LocationPickerViewModel
import com.weldaza.fma.feature.navigation.domain.interactor.GetWapLocations
import com.weldaza.fma.feature.navigation.domain.interactor.NavigationInteractor
import com.weldaza.fma.feature.profile.domain.interactor.GetGymSettings
import com.weldaza.fma.feature.profile.domain.interactor.GetLocations
import datasource.LocationDataSource
import datasource.SplashDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import owner.GetOwnerId
import owner.OwnerIdProvider
import storage.OwnerIdStorage
import wellness.VirtualWellnessStudioSelectionService

/**
 * Koin module of the start around the splash module: the gym owner and the chosen gym (kept in the app's
 * preferences), the owner's global settings and the chosen gym's info, the gym choice's and the bottom navigation's
 * view models, and the video tab's studio.
 */
fun createNavigationModule(): Module = module {
    // One OwnerIdProvider answers lookups both as itself and, through bind, as GetOwnerId. It
    // keeps its value in the owner preferences file.
    single { OwnerIdProvider(OwnerIdStorage(preferences("owner"))) } bind GetOwnerId::class
    // This is registered under the location qualifier, so an unqualified get() of
    // LocationDataSource does not match this definition. GetSelectedGymInfo below passes the
    // qualifier for that reason.
    single(DataSourceQualifiers.locationQualifier()) { LocationDataSource(preferences("location")) }
    // Also qualified, so lookups need splashQualifier().
    single(DataSourceQualifiers.splashQualifier()) { SplashDataSource() }
    // A single DispatcherProvider is shared by everything that asks for one.
    single { DispatcherProvider() }

    factory { GetWapGlobalSettings(get(), get()) }
    factory { GetSelectedGymInfo(get(DataSourceQualifiers.locationQualifier()), get()) }
    factory { GetSelectedLocation(get()) }
    factory { GetSelectedLocationSubscriberId(get()) }
    factory { GetGymSettings(get()) }
    factory { GetWapLocations(get(), get()) }
    factory { AuthenticationInteractor() }
    factory { LocationPermissionInteractor() }
    factory { LocationUpdatesInteractor() }
    factory { NavigationInteractor() }

    factory { GetLocations() }
    // Resolved as the interface, and each lookup builds a new implementation.
    factory<VirtualWellnessStudioSelectionService> { VirtualWellnessStudioSelectionServiceImpl(get(), get()) }

    viewModel { BottomNavigationViewModel(get(), get()) }
    viewModel { BottomNavigationVisibilityViewModel() }
    viewModel { LocationPickerViewModel(get(), get(), get()) }
}

/**
 * Opens the app-private preferences file of the given name. androidContext() needs an Android
 * context to have been given when Koin started.
 */
private fun org.koin.core.scope.Scope.preferences(name: String) =
    androidContext().getSharedPreferences(name, Context.MODE_PRIVATE)
