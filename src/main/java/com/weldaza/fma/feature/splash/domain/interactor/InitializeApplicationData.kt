package com.weldaza.fma.feature.splash.domain.interactor

import app.model.ClientSelection
import app.request.ClientRequestParams
import com.android.volley.ClientError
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
import credentials.CredentialsManager
import datasource.LocationDataSource
import location.LocationInfo

/**
 * Sets the app up for a gym: at the start, the gym chosen before (null when none is, a first start) with the
 * member's session renewed when its token has run out (a refused renewal ends the session) and the member's client
 * at the gym kept in the credentials; or a newly chosen gym, whose info is loaded and kept as the choice.
 */
class InitializeApplicationData(
    private val locationInteractor: LocationInteractor,
    private val getUserLoginStatus: GetUserLoginStatus,
    private val authenticationInteractor: AuthenticationInteractor,
    private val loginInteractor: LoginInteractor,
    private val refreshTokenInteractor: RefreshTokenInteractor,
    private val getUserInformation: GetUserInformation,
    private val logoutUser: LogoutUser,
    private val getWapLocations: GetWapLocations,
    private val locationDataSource: LocationDataSource,
    private val locationPermissionInteractor: LocationPermissionInteractor,
    private val profileUseCase: ProfileUseCaseI,
    private val navigationInteractor: NavigationInteractor,
    private val getLocations: GetLocations,
    private val locationUpdatesInteractorIOS: LocationUpdatesInteractor,
    private val credentialsManagerAndroid: CredentialsManager,
    private val loginStatusInteractorIOS: LoginStatusInteractor,
) {

    sealed class Request {
        object Start : Request()
        data class SelectGym(val gymId: Long) : Request()
    }

    suspend operator fun invoke(request: Request): LocationInfo? = when (request) {
        Request.Start -> locationDataSource.selectedGymId?.let { gymId ->
            renewSession()
            loadLocation(gymId).also { keepClient() }
        }
        is Request.SelectGym -> loadLocation(request.gymId.toInt()).also { locationDataSource.saveSelectedGymId(it.gymId) }
    }

    private suspend fun renewSession() {
        if (getUserLoginStatus.isAuthenticated() && getUserLoginStatus.isAccessTokenExpired()) {
            try {
                refreshTokenInteractor()
            } catch (refused: ClientError) {
                logoutUser.softLogout()
            }
        }
    }

    // The signed-in member's client at the gym goes to the session's credentials
    private suspend fun keepClient() {
        if (getUserLoginStatus.isAuthenticated()) {
            (profileUseCase(ClientRequestParams()) as? ClientSelection.ExistingClient)?.let { credentialsManagerAndroid.saveClient(it.client) }
        }
    }

    private suspend fun loadLocation(gymId: Int): LocationInfo =
        locationInteractor(gymId).let { LocationInfo(it.id, it.siteId, it.contactInfo.name) }
}
