// Part of the stand-in back end (stubs/backend): the cart endpoint.
package backend

/**
 * The sales API's cart (`SalesApi2.getCart`): the signed-in user's cart at a site, its total summed from the
 * prices of its items. Tables: cart_items (SiteId, Username, Price), cart_payments (SiteId, Username,
 * paymentMethod, consumption). The catalog feed and the payment configuration are in [sdkEndpoints].
 */
fun salesEndpoints(server: BackendServer) {
    server.route("GET", "rest/sale/site/{siteId}/cart") { call ->
        val user = server.tokenUser(call)?.takeIf { it.isNotEmpty() } ?: return@route Reply.error(401, "Not signed in")
        fun cart(table: String) =
            server.store.rows(table).filter { it.string("SiteId") == call.path("siteId") && it.string("Username") == user }
        val total = cart("cart_items").sumOf { it.get("Price").asBigDecimal }
        Reply.json(mapOf("totals" to mapOf("total" to total), "payments" to cart("cart_payments")))
    }
}
