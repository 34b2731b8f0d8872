// Part of the stand-in back end (stubs/backend): the world-region endpoints.
package backend

/**
 * The world-region API (WorldRegionService): the seeded "countries".
 */
fun worldRegionEndpoints(server: BackendServer) {
    server.route("GET", "rest/worldregions/country") { Reply.json(server.store.rows("countries")) }
}
