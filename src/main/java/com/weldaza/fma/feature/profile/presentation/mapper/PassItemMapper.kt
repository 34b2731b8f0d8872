/*
 * Turns a PassEntity into the texts of an active or an inactive pass row, using short-style dates
 * and string resources.
 */
package com.weldaza.fma.feature.profile.presentation.mapper

import android.content.Context
import app.model.PassEntity
import app.format.DateFormatter
import com.weldaza.fma.feature.profile.presentation.InactivePassView
import com.weldaza.fma.feature.profile.presentation.PassItem
import com.weldaza.ohmsantihyogasingapore.R
import java.text.DateFormat

internal fun PassEntity.toPassItem(context: Context): PassItem {
    val formatter = DateFormatter.ofStyle(DateFormat.SHORT)
    // Unlimited passes show a fixed label instead of a count. Otherwise the status reads as
    // remaining of total, for example 3 of 10.
    val passCount = if (isUnlimited) {
        context.getString(R.string.pos_unlimited_series)
    } else {
        context.getString(
            R.string.profile_myaccount_item_remaining,
            remaining.toString(),
            totalCount.toString()
        )
    }
    return PassItem(
        name = name,
        subtitle = context.getString(
            R.string.profile_myaccount_item_expires,
            formatter.format(expireDate)
        ),
        status = passCount
    )
}

internal fun PassEntity.toInactivePass(context: Context): InactivePassView {
    val formatter = DateFormatter.ofStyle(DateFormat.SHORT)
    // Unlimited passes report their expiry date. Limited ones report the used count as total minus
    // remaining, so a total of 10 with 3 remaining gives 7 of 10.
    val text = if (isUnlimited) {
        context.getString(R.string.passes_expired, formatter.format(expireDate))
    } else {
        context.getString(
            R.string.profile_myaccount_item_used,
            (totalCount - remaining).toString(),
            totalCount.toString(),
        )
    }
    return InactivePassView(name, text)
}
