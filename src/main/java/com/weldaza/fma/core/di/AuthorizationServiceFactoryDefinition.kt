/*
 * Creates an AuthorizationServiceFactory tied to the Android Application that Koin holds, and
 * ignores the call parameters.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.remote.service.AuthorizationServiceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidApplication
import org.koin.core.scope.Scope

/**
 * Remote service singleton definition.
 */
object AuthorizationServiceFactoryDefinition : Function2<Scope, ParametersHolder, AuthorizationServiceFactory> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthorizationServiceFactory {
        // androidApplication() needs an Android context to have been registered when Koin was
        // started; otherwise Koin throws at this point instead of returning.
        return AuthorizationServiceFactory(
            context = scope.androidApplication()
        )
    }
}
