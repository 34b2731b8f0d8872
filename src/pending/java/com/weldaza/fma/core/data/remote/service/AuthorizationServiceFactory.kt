package com.weldaza.fma.core.data.remote.service

import android.content.Context
import config.AppConfiguration
import net.openid.appauth.f_2

/**
 * Factory class for creating an instance of the authorization service.
 */
internal open class AuthorizationServiceFactory(
    private val context: Context,
    private val configuration: AppConfiguration = AppConfiguration.DEFAULT,
) {
    open fun createAuthorizationService(): f_2 = f_2(context, configuration)
}
