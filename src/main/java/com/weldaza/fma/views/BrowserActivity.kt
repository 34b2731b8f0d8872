package com.weldaza.fma.views

import android.os.Bundle
import android.webkit.WebView
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity

/** Shows the web page of the intent's "BrowserActivity.EXTRA_URL" in the app. */
class BrowserActivity : BmaAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(WebView(this).apply { loadUrl(intent.getStringExtra("BrowserActivity.EXTRA_URL").orEmpty()) })
    }
}
