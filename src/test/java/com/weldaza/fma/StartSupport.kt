package com.weldaza.fma

import android.os.Looper
import backend.BackendServer
import org.robolectric.Shadows.shadowOf

/** The start's seed: gym owner 15279 (the app's own) with two gyms and the owner's global settings. */
fun BackendServer.seedStart(ownerId: Int = 15279, hideHome: Boolean = false, videoTab: String = "all", buyTab: Boolean = true) {
    fun gym(id: Int, name: String) = mapOf("owner_id" to ownerId, "Gym" to mapOf("id" to "$id", "studio" to name, "site_id" to id * 10))
    store.seed("gyms", gym(ownerId * 10 + 1, "Ohm Santih Orchard"), gym(ownerId * 10 + 2, "Ohm Santih Tanjong Pagar"))
    listOf(ownerId * 10 + 1, ownerId * 10 + 2).forEach { id ->
        store.seed("gym_info", mapOf("gym_id" to id, "contacts" to mapOf("gym_ids" to mapOf("primary_id" to "${id * 10}", "name" to "Gym $id")),
            "settings" to mapOf("android_enabled" to true, "enable_buy_services_tab" to buyTab)))
    }
    store.seed("check_user", mapOf("owner_id" to ownerId, "enabled" to true,
        "settings" to mapOf("hide_home_screen" to hideHome, "video_tab" to videoTab)))
}

/** Idles the main looper (where the app's view models and Volley deliver) until [value] is not null. */
fun <T : Any> awaitMain(value: () -> T?): T {
    val deadline = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        Thread.sleep(10)
    }
    error("Timed out")
}
