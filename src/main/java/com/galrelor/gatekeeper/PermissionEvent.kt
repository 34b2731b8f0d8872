package com.galrelor.gatekeeper

/** What became of a permission that [GateKeeper] was asked for. */
abstract class PermissionEvent {
    /** The [permission] that was needed is held now. */
    data class Granted(val permission: String) : PermissionEvent()

    /** The permission was refused for good: only the app's settings can grant it now. */
    object PermanentlyDenied : PermissionEvent()
}
