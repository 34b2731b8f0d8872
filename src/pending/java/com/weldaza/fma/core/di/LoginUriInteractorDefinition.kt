package com.weldaza.fma.core.di

import android.net.Uri
import config.AuthConfig
import com.weldaza.fma.feature.login.domain.interactor.LoginUriInteractor
import kotlin.jvm.functions.Function2
import parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Login URI interactor singleton definition.
 */
object LoginUriInteractorDefinition : Function2<Scope, ParametersHolder, LoginUriInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginUriInteractor {
        return LoginUriInteractor(
            baseUri = scope.i<Uri>(Uri::class, getAuthBaseUrl(), null),
            authorizationEndpoint = scope.i(AuthConfig::class, null, null)
        )
    }
}
