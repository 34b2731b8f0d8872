package com.weldaza.fma.imaging

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.weldaza.fma.core.di.okHttpQualifier
import ef.KoinComponent
import java.io.InputStream
import okhttp3.OkHttpClient
import w.GlideUrl

/**
 * Application-level Glide configuration.
 *
 * Glide loads [GlideUrl] models through [OkHttpUrlLoader], backed by the qualified
 * [OkHttpClient] binding resolved from Koin ([KoinComponent] gives access to it).
 */
class AppGlideModule : com.weldaza.fma.imaging.AppGlideModule(), KoinComponent {

    /**
     * Manifest parsing of legacy Glide modules is disabled.
     */
    override fun isManifestParsingEnabled(): Boolean = false

    /**
     * Registers an OkHttp-backed loader for [GlideUrl] models.
     */
    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry,
    ) {
        val okHttpClient = getKoin().get<OkHttpClient>(okHttpQualifier())
        registry.b(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(okHttpClient),
        )
    }
}
