/*
 * Registers the splash-screen dependencies with Koin: the splash and location interactors, the
 * InitializeApplicationData use case that gathers sixteen dependencies spanning location, login,
 * profile, navigation and credentials, and the splash view model that consumes it. Data sources
 * and repositories feed the singletons, the singletons feed InitializeApplicationData, and the
 * view model receives both that use case and SplashInteractor. Definitions are resolved lazily
 * when first requested, so their order in the block does not matter, but every type requested with
 * get must be declared in some module loaded into the same Koin context.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.authentication.domain.interactor.AuthenticationInteractor
import com.weldaza.fma.feature.authentication.domain.interactor.RefreshTokenInteractor
import com.weldaza.fma.feature.location.domain.interactor.LocationInteractor
import com.weldaza.fma.feature.location.domain.interactor.LocationPermissionInteractor
import com.weldaza.fma.feature.location.domain.interactor.LocationUpdatesInteractor
import com.weldaza.fma.feature.login.domain.interactor.LoginInteractor
import com.weldaza.fma.feature.login.domain.interactor.LoginStatusInteractor
import com.weldaza.fma.feature.navigation.domain.interactor.GetWapLocations
import com.weldaza.fma.feature.navigation.domain.interactor.NavigationInteractor
import com.weldaza.fma.feature.profile.domain.interactor.GetLocations
import com.weldaza.fma.feature.profile.domain.interactor.GetUserInformation
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import com.weldaza.fma.feature.profile.domain.interactor.LogoutUser
import com.weldaza.fma.feature.profile.domain.interactor.ProfileUseCaseI
import com.weldaza.fma.feature.splash.SplashViewModel
import com.weldaza.fma.feature.splash.domain.interactor.InitializeApplicationData
import com.weldaza.fma.feature.splash.domain.interactor.SplashInteractor
import credentials.CredentialsManager
import datasource.LocationDataSource
import datasource.SplashDataSource
import deeplink.DeepLinkRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import app.repository.LocationRepository
import app.repository.SettingsRepository

/** Builds a new Koin module with the splash and location interactors and the splash view model. */
fun createSplashModule(): Module = module {
    single {
        // The qualifier picks one SplashDataSource definition among possibly several of that type,
        // and an unqualified get would not match a definition registered under this qualifier.
        val dataSource = get<SplashDataSource>(qualifier = DataSourceQualifiers.splashQualifier())
        SplashInteractor(dataSource)
    }
    single {
        val repository = get<LocationRepository>()
        val settingsRepository = get<SettingsRepository>()
        LocationInteractor(repository, settingsRepository)
    }
    // Registered as a single, so every consumer in the same Koin context receives the same
    // InitializeApplicationData object.
    single {
        // Resolves the LocationInteractor singleton declared just above rather than building a
        // separate instance.
        val locationInteractor = get<LocationInteractor>()
        val getUserLoginStatus = get<GetUserLoginStatus>()
        val authenticationInteractor = get<AuthenticationInteractor>()
        val loginInteractor = get<LoginInteractor>()
        val refreshTokenInteractor = get<RefreshTokenInteractor>()
        val getUserInformation = get<GetUserInformation>()
        val logoutUser = get<LogoutUser>()
        val getWapLocations = get<GetWapLocations>()
        // The same qualifier rule applies as for the splash data source: the location qualifier
        // selects which LocationDataSource is injected.
        val locationDataSource = get<LocationDataSource>(qualifier = DataSourceQualifiers.locationQualifier())
        val locationPermissionInteractor = get<LocationPermissionInteractor>()
        val profileUseCase = get<ProfileUseCaseI>()
        val navigationInteractor = get<NavigationInteractor>()
        val getLocations = get<GetLocations>()
        val credentialsManagerAndroid = get<CredentialsManager>()
        val locationUpdatesInteractor = get<LocationUpdatesInteractor>()
        val loginStatusInteractor = get<LoginStatusInteractor>()
        // Arguments are passed by name, so their order here need not follow the constructor's
        // order, and the IOS and Android suffixes are the constructor's own parameter names.
        InitializeApplicationData(
            locationInteractor = locationInteractor,
            getUserLoginStatus = getUserLoginStatus,
            authenticationInteractor = authenticationInteractor,
            loginInteractor = loginInteractor,
            refreshTokenInteractor = refreshTokenInteractor,
            getUserInformation = getUserInformation,
            logoutUser = logoutUser,
            getWapLocations = getWapLocations,
            locationDataSource = locationDataSource,
            locationPermissionInteractor = locationPermissionInteractor,
            profileUseCase = profileUseCase,
            navigationInteractor = navigationInteractor,
            getLocations = getLocations,
            locationUpdatesInteractorIOS = locationUpdatesInteractor,
            credentialsManagerAndroid = credentialsManagerAndroid,
            loginStatusInteractorIOS = loginStatusInteractor,
        )
    }
    // A new SplashViewModel is created for each view-model owner, while the two interactors it
    // receives are the shared singletons defined above.
    viewModel {
        val settingsRepository = get<SettingsRepository>()
        val deepLinkRepository = get<DeepLinkRepository>()
        val interactor = get<SplashInteractor>()
        val initializeAppDataInteractor = get<InitializeApplicationData>()
        SplashViewModel(settingsRepository, deepLinkRepository, interactor, initializeAppDataInteractor)
    }
}
