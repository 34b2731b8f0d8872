package backend

import android.os.Looper
import app.model.UserLogoutEvent
import app.repository.SessionStore
import auth.ResultCallback
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.weldaza.fma.core.di.ConfigProviderImpl
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import kotlin.concurrent.thread

/** Starts the stand-in back end and points the app's back-end setting at it. */
fun startBackend(): BackendServer = BackendServer().start().also {
    System.setProperty(ConfigProviderImpl.BACKEND_URL, it.url)
}

/** Runs [block] off the main thread and idles the main looper (where Volley delivers) until it is done. */
fun <T> awaitOnMain(block: suspend () -> T): T {
    val result = CompletableFuture<T>()
    thread {
        try {
            result.complete(runBlocking { block() })
        } catch (e: Throwable) {
            result.completeExceptionally(e)
        }
    }
    val deadline = System.currentTimeMillis() + 20_000
    while (!result.isDone && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    return try {
        result.get()
    } catch (e: ExecutionException) {
        throw e.cause ?: e
    }
}

/**
 * The SessionStore that the token storages hand logged-out tokens to, recording them: registered by the tests
 * until the repositories issue registers the app's own (`UserLogoutReportingServiceImpl`).
 */
class RecordingSessionStore : SessionStore {
    val loggedOutTokens = mutableListOf<AccessToken?>()
    override val state = emptyFlow<UserLogoutEvent>()

    override fun setToken(value: AccessToken?) {
        loggedOutTokens += value
    }

    override fun registerCallback(callback: ResultCallback, source: UserLogoutEvent.LogoutSource) = Unit

    fun register() = apply { loadKoinModules(module { single<SessionStore> { this@RecordingSessionStore } }) }
}
