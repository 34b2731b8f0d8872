/*
 * Checks that the app's loadImage extension fetches an image through Glide from the back end using
 * the app's HTTP client, and sizes it. A 30×20 PNG is served on a route. After loading, the test
 * idles the main looper until the ImageView holds a bitmap, then compares the bitmap's width to 10
 * dp in pixels and checks the User-Agent of the only request. Glide is torn down both before and
 * after each test, so its state does not carry over.
 */
package com.weldaza.fma.imaging

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import backend.Reply
import backend.startBackend
import com.bumptech.glide.Glide
import com.weldaza.fma.util.DimensionUtils
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppGlideModuleTest {

    private val backend = startBackend()

    init {
        // A Glide that an earlier test's screen started keeps that test's main looper
        Glide.tearDown()
    }

    @After
    fun tearDown() {
        Glide.tearDown()
        stopKoin()
        backend.stop()
    }

    @Test
    fun glideLoadsAPhotoThroughTheAppsHttpClient() {
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", it) }
        backend.route("GET", "photos/{name}") { Reply(200, contentType = "image/png", bytes = png.toByteArray()) }
        val view = ImageView(RuntimeEnvironment.getApplication())

        // The last argument, 10, is the size: the check below compares the bitmap's width to
        // dpToPx of 10.
        view.loadImage("${backend.url}photos/staff.png", null, "centerCrop", null, 10)

        // Polls for up to 20 s; on timeout the cast to BitmapDrawable below fails.
        val deadline = System.currentTimeMillis() + 20_000
        while (view.drawable !is BitmapDrawable && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val size = DimensionUtils.dpToPx(view.resources.displayMetrics, 10)
        assertEquals(size, (view.drawable as BitmapDrawable).bitmap.width)
        // The app's OkHttp client (its interceptors) fetched it, not Glide's own HTTP fetcher
        val userAgent = backend.requests.single().header("User-Agent")!!
        // requests.single() also proves that exactly one request reached the back end.
        assertTrue(userAgent, userAgent.startsWith("5.3.3/5.3.3 Build 530300"))
    }
}
