/*
 * Builds an AuthState around the UserRepository resolved from the Koin scope; the call parameters
 * are not used.
 */
package com.weldaza.fma.core.di

import app.repository.UserRepository
import com.weldaza.fma.feature.authentication.AuthState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Auth state singleton definition.
 */
object AuthStateDefinition : Function2<Scope, ParametersHolder, AuthState> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthState {
        // The repository is looked up without a qualifier, so the default UserRepository binding
        // is used.
        return AuthState(userRepository = scope.get(UserRepository::class, null, null))
    }
}
