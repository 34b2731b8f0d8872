package com.galrelor.gatekeeper

/** The latest event of the permission [id], handed out once. */
class PermissionEventItem(val id: String, private var event: PermissionEvent?) {
    /**
     * Hands the event out once; later calls get null, so a re-observed item is not handled twice.
     */
    fun consumeIfNotNull(): PermissionEvent? = event.also { event = null }
}
