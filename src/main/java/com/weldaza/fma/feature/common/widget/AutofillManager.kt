/*
 * Turns the platform autofill manager's callbacks into a Flow of (event code, view) pairs.
 * Collecting the flow registers an AutofillEventCallback that forwards each event into the flow's
 * channel. When collection ends, awaitClose unregisters that callback.
 */
package com.weldaza.fma.feature.common.widget

import android.content.Context
import android.os.Build
import android.view.View
import android.view.autofill.AutofillManager
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import logging.Logger

@RequiresApi(Build.VERSION_CODES.O)
fun autoFillEventFlow(context: Context): Flow<Pair<Int, View>> =
    callbackFlow {
        // If no autofill manager is available, nothing is registered and the flow emits nothing
        // until it is closed.
        val autoFillManager = ContextCompat.getSystemService(context, AutofillManager::class.java)
        val callback = AutofillEventCallback(this)
        autoFillManager?.registerCallback(callback)

        awaitClose {
            autoFillManager?.unregisterCallback(callback)
        }
    }


@RequiresApi(Build.VERSION_CODES.O)
private class AutofillEventCallback(private val scope: ProducerScope<Pair<Int, View>>) :
    AutofillManager.AutofillCallback() {

    override fun onAutofillEvent(view: View, event: Int) {
        super.onAutofillEvent(view, event)

        try {
            // Any exception thrown while sending is logged and the event is dropped, so it never
            // reaches the autofill framework.
            scope.trySendBlocking(event to view)
        } catch (e: Throwable) {
            Logger.e(e, "Error sending auto-fill event. Ignoring...")
        }
    }
}
