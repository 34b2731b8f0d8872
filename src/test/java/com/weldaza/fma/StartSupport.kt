package com.weldaza.fma

import android.os.Looper
import backend.BackendServer
import backend.awaitOnMain
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.galrelor.data.services.MBAuthWrapper
import com.weldaza.fma.core.di.userTokenQualifier
import com.weldaza.fma.core.feature.auth.data.cache.service.AccessTokenStorage
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** The start's seed: gym owner 15279 (the app's own) with two gyms and the owner's global settings. */
fun BackendServer.seedStart(ownerId: Int = 15279, hideHome: Boolean = false, videoTab: String = "all", buyTab: Boolean = true) {
    // Gym ids are ownerId * 10 + n and site ids are gym id * 10. For owner 15279 that gives gyms
    // 152791 and 152792, with sites 1527910 and 1527920.
    fun gym(id: Int, name: String) = mapOf("owner_id" to ownerId, "Gym" to mapOf("id" to "$id", "studio" to name, "site_id" to id * 10))
    store.seed("gyms", gym(ownerId * 10 + 1, "Ohm Santih Orchard"), gym(ownerId * 10 + 2, "Ohm Santih Tanjong Pagar"))
    // Each gym's info names it "Gym <id>", and its primary_id is the gym's own site id.
    listOf(ownerId * 10 + 1, ownerId * 10 + 2).forEach { id ->
        store.seed("gym_info", mapOf("gym_id" to id, "contacts" to mapOf("gym_ids" to mapOf("primary_id" to "${id * 10}", "name" to "Gym $id")),
            "settings" to mapOf("android_enabled" to true, "enable_buy_services_tab" to buyTab)))
    }
    // The owner's global settings, which hideHome and videoTab let a test vary.
    store.seed("check_user", mapOf("owner_id" to ownerId, "enabled" to true,
        "settings" to mapOf("hide_home_screen" to hideHome, "video_tab" to videoTab)))
}

/** "ana" signs in: the stand-in knows her session's token, which the app's user token storage holds. */
fun BackendServer.signIn() {
    // The access token seeded here is "tok", the same one put into the user token storage below.
    store.seed("tokens", mapOf("access_token" to "tok", "username" to "ana", "expires_at" to 4102444800))
    GlobalContext.get().get<AccessTokenStorage>(userTokenQualifier).setToken(AccessToken("tok", 3600, null, null, "Bearer"))
}

/** The SDK's auth wrapper loads the signed-in member's account from the stand-in: user 7, "ana", with [fields]. */
fun BackendServer.loadMember(vararg fields: Pair<String, Any>) {
    store.seed("users", mapOf("id" to 7, "username" to "ana", *fields))
    val authWrapper = GlobalContext.get().get<MBAuthWrapper>()
    // The token must be set before getUser, which is then polled on the main looper until it
    // returns the member.
    awaitOnMain { authWrapper.setAuthToken("tok") }
    awaitMain { authWrapper.getUser() }
}

/** Idles the main looper (where the app's view models and Volley deliver) until [value] is not null. */
fun <T : Any> awaitMain(value: () -> T?): T {
    // This gives up after 20 seconds with an error rather than hanging the test run.
    val deadline = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < deadline) {
        // Running queued main tasks delivers results; the sleep below lets network threads move on
        // between checks.
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        Thread.sleep(10)
    }
    error("Timed out")
}
