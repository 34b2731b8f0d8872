package app.repository

import app.request.UrlRequest

/**
 * Interface for fetching dynamic content based on provided parameters.
 */
interface UrlResolver {

    /**
     * Fetches dynamic content based on provided parameters.
     *
     * @param request The request containing necessary parameters.
     * @return The fetched dynamic content as a String.
     */
    suspend fun resolveUrl(request: UrlRequest): String?

}
