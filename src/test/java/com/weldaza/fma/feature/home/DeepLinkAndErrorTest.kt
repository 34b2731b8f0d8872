/*
 * Tests the URIs DeepLinkRepository builds and the state ErrorMessageViewModel exposes for a
 * network error versus a given message. It also tests how the error banner binding fills its text
 * and underlines its action. The repository and the view model come from Koin's GlobalContext. The
 * banner is inflated under the app theme through a ContextThemeWrapper.
 */
package com.weldaza.fma.feature.home

import android.graphics.Paint
import android.net.Uri
import android.os.Looper
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.LiveData
import app.error.model.ErrorMessageArgs
import app.error.viewmodel.ErrorMessageViewModel
import com.weldaza.ohmsantihyogasingapore.R
import databinding.ErrorLayoutBinding
import deeplink.DeepLinkRepository
import errors.NetworkException
import errorview.showError
import errorview.showThrowableError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The deep links and the error screens as the app's Koin graph hands them out. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkAndErrorTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun deepLinksRoundTrip() {
        val links = GlobalContext.get().get<DeepLinkRepository>()
        // Parses the link's string form again, so the test checks what a reader of the text sees:
        // scheme, host, last path segment and siteId.
        fun parts(uri: Uri) = Uri.parse(uri.toString()).let { listOf(it.scheme, it.host, it.lastPathSegment, it.getQueryParameter("siteId")) }

        // A class link has scheme "book", host "class", the id 42 as the last segment and siteId
        // 5.
        assertEquals(listOf("book", "class", "42", "5"), parts(links.classUri(42, "5")))
        assertEquals(listOf("book", "appointment", "7", "5"), parts(links.appointmentUri(7, "5")))
        assertEquals("9", Uri.parse(links.profileScheduleUri(9).toString()).getQueryParameter("objectId"))
        // A null object id leaves the objectId parameter out.
        assertNull(links.profileScheduleUri(null).getQueryParameter("objectId"))
    }

    @Test
    fun errorMessageShowsTheNetworkPresetAndAMessageOnlyWhenThereIsOne() {
        val viewModel = GlobalContext.get().get<ErrorMessageViewModel>()
        // Adds an observer that does nothing and is never removed, so derived LiveData has an
        // active observer, then reads its value.
        fun <T> LiveData<T>.now(): T? = also { observeForever {} }.value

        viewModel.showNetworkError()
        // Lets values posted to the main thread arrive before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.string.generic_error_message_network_unavailable, viewModel.titleResId.now())
        // The network preset is expected to hide the message and detail and show dismiss.
        assertEquals(listOf(false, false, true), listOf(viewModel.messageVisible.now(), viewModel.detailVisible.now(), viewModel.dismissVisible.now()))

        viewModel.showError(ErrorMessageArgs(R.string.generic_error_message_header, messageResId = R.string.generic_error_message_sub_header))
        shadowOf(Looper.getMainLooper()).idle()
        // A given message is expected to show the message and detail and hide dismiss.
        assertEquals(listOf(true, true, false), listOf(viewModel.messageVisible.now(), viewModel.detailVisible.now(), viewModel.dismissVisible.now()))
    }

    @Test
    fun errorBannerTellsANetworkFailureFromOthersAndUnderlinesItsAction() {
        // Inflating the banner needs the app theme, which the bare application context lacks.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Bma)
        val banner = ErrorLayoutBinding.inflate(LayoutInflater.from(context), null, false)

        // A NetworkException sets the network-unavailable header as the title.
        banner.showThrowableError(NetworkException())
        assertEquals(context.getString(R.string.generic_error_message_network_unavailable_header), banner.title.text)
        // Any other throwable is expected to show the generic sub-header text.
        banner.showThrowableError(IllegalStateException())
        assertEquals(context.getString(R.string.generic_error_message_sub_header), banner.messageSubHeader.text)

        var clicked = false
        banner.showError(R.string.generic_error_message_header, R.string.generic_error_message_sub_header) { clicked = true }
        banner.messageSubHeader.performClick()
        // With a callback, the sub-header takes the click and is underlined.
        assertTrue(clicked && banner.messageSubHeader.paintFlags and Paint.UNDERLINE_TEXT_FLAG != 0)
        banner.showError(R.string.generic_error_message_header, R.string.generic_error_message_sub_header)
        // Reusing the binding without a callback is expected to clear the underline flag.
        assertEquals(0, banner.messageSubHeader.paintFlags and Paint.UNDERLINE_TEXT_FLAG)
    }
}
