package backend

import android.os.Looper
import com.weldaza.fma.core.di.ConfigProviderImpl
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import kotlin.concurrent.thread

/** Starts the stand-in back end and points the app's back-end setting at it. */
fun startBackend(): BackendServer = BackendServer().start().also {
    // Anything that reads the back-end setting after this call gets this server's URL.
    System.setProperty(ConfigProviderImpl.BACKEND_URL, it.url)
}

/** Runs [block] off the main thread and idles the main looper (where Volley delivers) until it is done. */
fun <T> awaitOnMain(block: suspend () -> T): T {
    val result = CompletableFuture<T>()
    // The block runs on its own thread because the main looper must keep being idled to deliver
    // responses.
    thread {
        try {
            result.complete(runBlocking { block() })
        } catch (e: Throwable) {
            result.completeExceptionally(e)
        }
    }
    // Idling stops after 20 s at most.
    val deadline = System.currentTimeMillis() + 20_000
    while (!result.isDone && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    return try {
        result.get()
    } catch (e: ExecutionException) {
        // The block's own exception is rethrown, so callers can assert on its type.
        throw e.cause ?: e
    }
}
