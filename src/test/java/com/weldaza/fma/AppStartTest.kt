package com.weldaza.fma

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

    @After
    fun tearDown() = stopKoin()

    @Test
    fun startsTheApplicationFromTheManifestWithKoin() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, Application.instance())
        assertSame(app, GlobalContext.get().get<android.content.Context>())
        println("Started ${app.javaClass.name} with ${Application.appModules.size} Koin modules")
    }
}
