package com.weldaza.fma.core.di

import config.ConfigProvider
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Reads the back-end setting from the system property [BACKEND_URL]
 * (`-Dfma.backend.url=http://host:port/`); the tests and the README's start set it to the stand-in server.
 */
class ConfigProviderImpl : ConfigProvider {

    override val backendUrl: HttpUrl
        get() = checkNotNull(System.getProperty(BACKEND_URL)) { "No back end is set: $BACKEND_URL" }.toHttpUrl()

    companion object {
        const val BACKEND_URL = "fma.backend.url"
    }
}
