package com.weldaza.fma

import backend.startBackend
import config.ConfigProvider
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private val backend = startBackend()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun startsTheApplicationFromTheManifestWithKoin() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, Application.instance())
        assertSame(app, GlobalContext.get().get<android.content.Context>())
        println("Started ${app.javaClass.name} with ${Application.appModules.size} Koin modules")
        println("Back end: ${GlobalContext.get().get<ConfigProvider>().backendUrl} (the stand-in server)")
    }
}
