/*
 * Binds UrlResolver to VerificationUrlResolver, built from the UserApi and Gson resolved from the
 * scope. LocationLoginInteractorFactory receives this resolver.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.VerificationUrlResolver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.UrlResolver

internal object VerificationUrlResolverFactory : (Scope, ParametersHolder) -> UrlResolver {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UrlResolver {
        return VerificationUrlResolver(
            userApi = scope.get(),
            gson = scope.get(),
        )
    }
}
