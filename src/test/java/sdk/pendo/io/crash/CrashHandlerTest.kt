package sdk.pendo.io.crash

import backend.startBackend
import backend.string
import com.google.gson.JsonParser
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
    /**
     * Captured when the test instance is built, because the default handler is global to the JVM
     * and would otherwise leak into later tests.
     */
    private val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
    /**
     * JUnit creates a new instance for each test method, so each test gets its own back end and
     * store.
     */
    private val backend = startBackend()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(previousHandler)
        stopKoin()
        backend.stop()
    }

    @Test
    fun anUncaughtExceptionIsSavedAsTheCrashLogThenHandedOn() {
        var handedOn: Throwable? = null
        // Installed before setup, so the handler that setup leaves in place has something to pass
        // the exception on to.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> handedOn = e }
        runBlocking { PendoSdk.setup(app).join() }

        val crash = CrashStateException("class list failed")
        // The handler is called directly rather than by throwing on a thread, so the call is
        // synchronous and nothing ends the test thread.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)

        assertSame(crash, handedOn)
        val log = File(CrashEvent.getCrashLogPath(app)).readText()
        // The log is passed as the assertion message, so a failure prints its whole text.
        assertTrue(log, log.startsWith("PossibleCrash: class list failed"))
        assertTrue(log, log.contains("CrashStateException"))
    }

    @Test
    fun theNextStartUploadsTheCrashLogAndDispatchesTheFetchedSetup() {
        backend.store.seed(
            "pendoSetup",
            mapOf(
                "initActions" to listOf(mapOf("parameterName" to "appVersion", "parameterValue" to "5.3.3")),
                "otherActions" to listOf(
                    mapOf("parameterName" to "screen", "parameterValue" to "home"),
                    mapOf("parameterName" to "visitorId", "parameterValue" to "v1"),
                ),
            ),
        )
        // Writes a crash log as an earlier crashed run would have, so the setup below finds one to
        // upload.
        runBlocking { CrashEvent.saveCrashReport(app, "PossibleCrash: boom").join() }
        Thread.setDefaultUncaughtExceptionHandler { _, _ -> } // as Android's runtime always has one

        PendoSdk.visitorId = "v1" // a set visitor makes its action an init action
        runBlocking { PendoSdk.setup(app).join() }
        // Reset, because the static value would otherwise carry into other tests.
        PendoSdk.visitorId = null

        // The saved log is uploaded once, and the file is deleted after the upload.
        assertEquals(listOf("PossibleCrash: boom"), backend.store.rows("pendoErrors").map { it.string("log") })
        assertFalse(File(CrashEvent.getCrashLogPath(app)).exists())
        // The analytics dispatch is not covered by the join above, so the test polls every 10 ms,
        // for up to 10 seconds, until two rows arrive.
        val deadline = System.currentTimeMillis() + 10_000
        while (backend.store.rows("pendoAnalytics").size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(10)
        // With a visitor set, visitorId joins appVersion in one init row, and screen is sent on
        // its own. Sets ignore the row order, and parsed JSON is compared by value rather than as
        // text.
        assertEquals(
            setOf("""{"appVersion":"5.3.3","visitorId":"v1"}""", """{"screen":"home"}""").map(JsonParser::parseString).toSet(),
            backend.store.rows("pendoAnalytics").toSet(),
        )
    }
}
