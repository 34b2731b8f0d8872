/*
 * Provides the required auth scope string from the connect config. Because it is registered as a
 * single, the value read on first resolution stays cached afterwards.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.remote.ConnectConfigProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthScopeProvider : (Scope, ParametersHolder) -> String {
    override fun invoke(scope: Scope, parameters: ParametersHolder): String {
        val connectConfigProvider = scope.get<ConnectConfigProvider>()
        return connectConfigProvider.getConnectConfig().authScope
    }
}
