/*
 * Starts dependency injection for the whole process: onCreate stores the running Application in
 * the companion, then starts Koin with the Android context and the modules in appModules.
 * instance() hands that stored object to code that has no Context of its own, so it works only
 * once onCreate has run.
 */
package com.weldaza.fma

import com.weldaza.fma.core.di.createCacheModule
import com.weldaza.fma.core.di.createCoreModule
import com.weldaza.fma.core.di.createAuthModule
import com.weldaza.fma.core.di.createNavigationModule
import com.weldaza.fma.core.di.createSplashModule
import com.weldaza.fma.core.di.createBookingModule
import com.weldaza.fma.core.di.createBuyModule
import com.weldaza.fma.core.di.createHomeModule
import com.weldaza.fma.core.di.createNetworkModule
import com.weldaza.fma.core.di.createRemoteSourceModule
import com.weldaza.fma.core.di.createProfileEditModule
import com.weldaza.fma.core.di.createProfileHomeModule
import com.weldaza.fma.core.di.createReviewsModule
import com.weldaza.fma.core.di.createRepositoryModule
import com.weldaza.fma.core.di.videoModule
import com.weldaza.fma.core.di.withLogLevel
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module

/**
 * The app's Application: starts the Koin graph with the app's own modules.
 */
class Application : android.app.Application() {

    override fun onCreate() {
        super.onCreate()
        // Assigned before startKoin, so code that runs while Koin starts can already reach
        // instance().
        current = this
        startKoin {
            withLogLevel()
            // Registers this Application as the Context that Koin definitions get through
            // androidContext().
            androidContext(this@Application)
            modules(appModules)
        }
    }

    companion object {
        /**
         * lateinit, so reading it before onCreate assigns it throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var current: Application

        /** The modules the app starts with. */
        val appModules: List<Module> = listOf(
            createCacheModule(),
            createNetworkModule(),
            createRemoteSourceModule(),
            createCoreModule(),
            createBookingModule(),
            createBuyModule(),
            createHomeModule(),
            createRepositoryModule(),
            createProfileEditModule(),
            createProfileHomeModule(),
            createReviewsModule(),
            createAuthModule(),
            createSplashModule(),
            createNavigationModule(),
            videoModule(),
        )

        @JvmStatic
        fun instance(): Application = current
    }
}
