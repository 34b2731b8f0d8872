package sdk.pendo.io.crash

import java.io.File
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sdk.pendo.io.PendoSdk

@RunWith(RobolectricTestRunner::class)
class CrashHandlerTest {
    private val previousHandler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(previousHandler)
        stopKoin()
    }

    @Test
    fun anUncaughtExceptionIsSavedAsTheCrashLogThenHandedOn() {
        val app = RuntimeEnvironment.getApplication()
        var handedOn: Throwable? = null
        Thread.setDefaultUncaughtExceptionHandler { _, e -> handedOn = e }
        PendoSdk.setup(app)

        val crash = CrashStateException("class list failed")
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)

        assertSame(crash, handedOn)
        val log = File(CrashEvent.getCrashLogPath(app)).readText()
        assertTrue(log, log.startsWith("PossibleCrash: class list failed"))
        assertTrue(log, log.contains("CrashStateException"))
    }
}
