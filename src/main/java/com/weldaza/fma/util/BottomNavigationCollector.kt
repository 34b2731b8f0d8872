/*
 * Starts the bottom navigation screen for each emitted settings outcome. A success writes the
 * inverse of hideHomeScreen as "home_enabled" into the caller's extras bundle; any other outcome
 * leaves the bundle as it is. The bundle then goes on a task-clearing intent, with its deep link,
 * if any, as the intent data.
 */
package com.weldaza.fma.util

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.model.WapGlobalSettingsEntity
import com.weldaza.fma.core.functional.Outcome
import com.weldaza.fma.feature.navigation.BottomNavigationActivity
import kotlinx.coroutines.flow.FlowCollector

class BottomNavigationCollector(private val extras: Bundle, private val context: Context) : FlowCollector<Outcome<*>> {
    override suspend fun emit(value: Outcome<*>) {
        val intent = Intent()
        if(value is Outcome.Success<*>) {
            // The caller's bundle is changed in place, so the flag stays in it after this call.
            extras.putBoolean("home_enabled",
                !(value.value as WapGlobalSettingsEntity).hideHomeScreen)
        }
        intent.setClass(context, BottomNavigationActivity::class.java)
        // The flags are distinct bits, so adding them works like a bitwise or.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtras(extras)
        intent.data = extras.getParcelable(DEEP_LINK)
        context.startActivity(intent)
    }

    companion object {
        /** The extra of the app's link that the bottom navigation opens with, handed on as its intent's data. */
        const val DEEP_LINK = "deep_link"
    }
}
