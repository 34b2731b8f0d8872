package com.galrelor.gatekeeper

/** The latest event of the permission [id], handed out once. */
class SettingItem(val id: String, private var event: GetCurrentDateTime?) {
    fun consumeIfNotNull(): GetCurrentDateTime? = event.also { event = null }
}
