/*
 * Builds the current user with a profile image URL that depends on the gym settings, as a flow
 * from invoke or once from asSuspending. Both paths read the user from UserRepository, ask
 * GetGymSettings whether photos are shown, and then pick the URL the same way.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import credentials.CredentialsManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import app.model.FlowInvoker
import app.model.UserEntity
import app.repository.LoadState
import app.repository.UserRepository
import userinfo.UserInfoParams

class GetUserInformation(
    private val getGymSettings: GetGymSettings,
    private val credentialsManager: CredentialsManager,
    private val userRepository: UserRepository
) : FlowInvoker<UserInfoParams, UserEntity> {

    override operator fun invoke(params: UserInfoParams?): Flow<UserEntity> {
        // A forceRefresh of true passes LoadState.Pending; false or null params pass null.
        return userRepository.getUser(from = LoadState.Pending.takeIf { params?.forceRefresh == true })
            .filterNotNull()
            .map { user ->
                val settings = getGymSettings.asSuspending()
                // The stored URL wins when non-empty, then the client's photoURL, then ""; for
                // example, a stored "" with no client gives "".
                val profileUrl = if (settings.showUserPhoto) {
                    user.profileImageUrl.takeIf { it.isNotEmpty() }
                        ?: credentialsManager.getClient()?.photoURL
                        ?: ""
                } else {
                    ""
                }
                user.copy(profileImageUrl = profileUrl)
            }
    }

    /**
     * Unlike invoke, params are required, and a null user throws IllegalStateException.
     */
    suspend fun asSuspending(params: UserInfoParams): UserEntity {
        val user =
            userRepository.getUserSuspend(refresh = LoadState.Pending.takeIf { params.forceRefresh })
                ?: throw IllegalStateException(
                    "No User Available"
                )
        val settings = getGymSettings.asSuspending()
        val profileUrl = if (settings.showUserPhoto) {
            user.profileImageUrl.takeIf { it.isNotEmpty() }
                ?: credentialsManager.getClient()?.photoURL
                ?: ""
        } else {
            ""
        }

        return user.copy(profileImageUrl = profileUrl)
    }
}
