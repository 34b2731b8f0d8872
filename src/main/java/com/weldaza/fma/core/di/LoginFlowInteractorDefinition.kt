/*
 * Builds a LoginFlowInteractor from a LoginSessionInteractor and a BrandedTabsIntentBuilder, both
 * looked up in the Koin scope without qualifiers; the parameters are ignored.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.functional.BrandedTabsIntentBuilder
import com.weldaza.fma.feature.login.domain.interactor.LoginFlowInteractor
import com.weldaza.fma.feature.login.domain.interactor.LoginSessionInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Login flow interactor singleton definition.
 */
object LoginFlowInteractorDefinition : Function2<Scope, ParametersHolder, LoginFlowInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginFlowInteractor {
        // The builder is passed under the argument name loginIntentBuild, so that constructor
        // parameter cannot be renamed without also updating this call.
        return LoginFlowInteractor(
            loginSessionInteractor = scope.get(LoginSessionInteractor::class, null, null),
            loginIntentBuild = scope.get(BrandedTabsIntentBuilder::class, null, null)
        )
    }
}
