/*
 * Parses the connect config's auth address into the base Uri. As a single it is read once, and
 * Uri.parse does not reject a malformed string.
 */
package com.weldaza.fma.core.di

import android.net.Uri
import com.weldaza.fma.core.data.remote.ConnectConfigProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthUriProvider : (Scope, ParametersHolder) -> Uri {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Uri {
        val connectConfigProvider = scope.get<ConnectConfigProvider>()
        return Uri.parse(connectConfigProvider.getConnectConfig().auth)
    }
}
