package com.galrelor.gatekeeper

import android.content.pm.PackageManager.PERMISSION_GRANTED
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Asks the system for a permission on behalf of a fragment, first showing why when the system says the member should
 * be told, and reports what became of it on [permissionEvents]. The fragment hands the system's answer on to
 * [onRequestPermissionsResult].
 */
object GateKeeper {
    /**
     * Every request uses the same code. onRequestPermissionsResult never checks it, so the
     * fragment must forward only this request's results.
     */
    private const val REQUEST_CODE = 0x6A7E

    private val events = MutableLiveData<PermissionEventItem>()
    val permissionEvents: LiveData<PermissionEventItem> = events

    /** Asks for [permission]'s first (a permission name) with its second (the reason) as the rationale. */
    @Suppress("DEPRECATION")
    fun requestPermissions(fragment: Fragment, permission: Pair<String, String>) {
        // first!! throws if the pair carries no permission name.
        val name = permission.first!!
        when {
            // Already held, so Granted is reported at once without asking the system.
            // LiveData.value must be set on the main thread.
            ContextCompat.checkSelfPermission(fragment.requireContext(), name) == PERMISSION_GRANTED ->
                events.value = PermissionEventItem(name, PermissionEvent.Granted(name))
            // The request waits until the member taps OK. Dismissing the dialog asks nothing and
            // reports nothing.
            fragment.shouldShowRequestPermissionRationale(name) -> AlertDialog.Builder(fragment.requireContext())
                .setMessage(permission.second)
                .setPositiveButton(android.R.string.ok) { _, _ -> fragment.requestPermissions(arrayOf(name), REQUEST_CODE) }
                .show()
            else -> fragment.requestPermissions(arrayOf(name), REQUEST_CODE)
        }
    }

    /** The system's answer: a granted permission is held now, a refused one that may not be asked again is lost. */
    @Suppress("DEPRECATION")
    fun onRequestPermissionsResult(fragment: Fragment, permissions: Array<out String>, grantResults: IntArray) {
        // zip stops at the shorter array, so an empty result, as from a cancelled request, reports
        // nothing.
        permissions.zip(grantResults.toList()).forEach { (name, result) ->
            when {
                result == PERMISSION_GRANTED -> events.value = PermissionEventItem(name, PermissionEvent.Granted(name))
                // A refusal with no rationale wanted counts as permanent. A refusal that may still
                // be asked again reports no event.
                !fragment.shouldShowRequestPermissionRationale(name) ->
                    events.value = PermissionEventItem(name, PermissionEvent.PermanentlyDenied)
            }
        }
    }
}
