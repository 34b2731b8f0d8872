/*
 * Returns the live stream URL for the two stream kinds that carry one, and null for any other
 * input.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import androidx.arch.core.util.Function

import app.model.LiveStream

class LiveStreamJoinText : Function<Any?, Any?> {
    override fun apply(i: Any?): Any? {
        return (i as? LiveStream.LiveStreamMindbody)?.liveStreamUrl ?: (i as? LiveStream.LiveStreamOther)?.liveStreamUrl
    }
}
