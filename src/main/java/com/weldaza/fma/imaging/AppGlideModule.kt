package com.weldaza.fma.imaging

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.weldaza.fma.core.di.okHttpQualifier
import java.io.InputStream
import okhttp3.OkHttpClient
import org.koin.core.component.KoinComponent

/**
 * Application-level Glide configuration.
 *
 * Glide loads [GlideUrl] models through [OkHttpUrlLoader], backed by the qualified
 * [OkHttpClient] binding resolved from Koin ([KoinComponent] gives access to it).
 */
class AppGlideModule : com.bumptech.glide.module.AppGlideModule(), KoinComponent {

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
        // The client is taken from Koin under okHttpQualifier, so image loads share that binding's
        // configuration rather than Glide's default network stack.
        val okHttpClient = getKoin().get<OkHttpClient>(okHttpQualifier())
        // replace, not append, removes Glide's built-in GlideUrl loader so every GlideUrl goes
        // through OkHttp.
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(okHttpClient),
        )
    }
}
