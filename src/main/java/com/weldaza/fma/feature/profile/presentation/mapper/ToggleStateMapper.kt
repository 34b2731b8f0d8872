/*
 * Maps subscriber settings to a toggle, and null settings count as not subscribed.
 */
package com.weldaza.fma.feature.profile.presentation.mapper

import app.model.SubscriberSettings
import com.weldaza.fma.feature.profile.presentation.ToggleState

internal fun SubscriberSettings?.toToggleState() = ToggleState(
    isSubscribed = this?.enabled ?: false
)
