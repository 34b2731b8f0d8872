/*
 * Checks the Uri extension buildResolvableIntent under Robolectric. It gives null for a null Uri
 * and when no activity handles the action and scheme. Once a matching activity is registered with
 * the shadow package manager, it gives an intent that carries the Uri.
 */
package intent

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IntentKtTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun keepsAnIntentOnlyWhenSomeActivityHandlesIt() {
        val app = RuntimeEnvironment.getApplication()
        val uri = Uri.parse("book://appointment/7?siteId=5")
        // No activity is registered for the "book" scheme yet, so nothing resolves.
        assertNull(uri.buildResolvableIntent(app, Intent.ACTION_VIEW))
        assertNull((null as Uri?).buildResolvableIntent(app, Intent.ACTION_VIEW))

        val handler = ComponentName(app, "com.weldaza.fma.feature.book.BookActivity")
        // The component has to be known to the package manager before an intent filter can be
        // attached to it.
        shadowOf(app.packageManager).addActivityIfNotPresent(handler)
        shadowOf(app.packageManager).addIntentFilterForActivity(handler, IntentFilter(Intent.ACTION_VIEW).apply {
            // Android delivers implicit intents only to activities whose filter includes
            // CATEGORY_DEFAULT.
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("book")
        })
        assertEquals(uri, uri.buildResolvableIntent(app, Intent.ACTION_VIEW)?.data)
    }
}
