/*
 * Creates a LoginInteractor wired to two profile use cases and an authentication wrapper, all
 * resolved from the Koin scope without qualifiers.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.login.domain.interactor.LoginInteractor
import com.weldaza.fma.feature.profile.domain.interactor.GetUserInformation
import com.weldaza.fma.feature.profile.domain.interactor.ProfileUseCaseI
import com.galrelor.data.services.MBAuthWrapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Login interactor singleton definition.
 */
object LoginInteractorDefinition : Function2<Scope, ParametersHolder, LoginInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginInteractor {
        // ProfileUseCaseI is requested by its interface type and passed as getProfile, so
        // whichever implementation is bound to that interface gets used. MBAuthWrapper is resolved
        // in the same way, by whatever is bound to it.
        return LoginInteractor(
            getProfile = scope.get(ProfileUseCaseI::class, null, null),
            getUserInformation = scope.get(GetUserInformation::class, null, null),
            mbAuthWrapper = scope.get(MBAuthWrapper::class, null, null)
        )
    }
}
