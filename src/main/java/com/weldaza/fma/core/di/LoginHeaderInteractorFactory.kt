/*
 * Builds the LoginHeaderInteractor from the connect config's base header and the Base64 decoder.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.remote.ConnectConfigProvider
import com.weldaza.fma.feature.login.domain.interactor.LoginHeaderInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginHeaderInteractorFactory : (Scope, ParametersHolder) -> LoginHeaderInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginHeaderInteractor {
        // The header is copied out of the config when the interactor is built. The decoder lookup
        // must carry authBase64Decoder because the module registers the decoder under it.
        return LoginHeaderInteractor(
            authHeader = scope.get<ConnectConfigProvider>().getConnectConfig().baseHeader,
            base64Decoder = scope.get<Function1<String, ByteArray>>(qualifier = authBase64Decoder)
        )
    }
}
