package com.weldaza.fma.core.data.remote.service

import android.content.Context
import net.openid.appauth.AppAuthConfiguration as AppConfiguration
import net.openid.appauth.AuthorizationService

/**
 * Factory class for creating an instance of the authorization service.
 */
open class AuthorizationServiceFactory(
    private val context: Context,
    private val configuration: AppConfiguration = AppConfiguration.DEFAULT,
) {
    /**
     * Each call returns a new AuthorizationService built from the same context and configuration.
     */
    open fun createAuthorizationService(): AuthorizationService = AuthorizationService(context, configuration)
}
