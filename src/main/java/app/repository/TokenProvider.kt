package app.repository

import com.galrelor.android.auth.okhttp.domain.model.AccessToken

/**
 * Interface defining the contract for token retrieval.
 */
interface TokenProvider {
    /**
     * Returns null when no token can be provided. The load source defaults to null.
     */
    suspend fun retrieveToken(from: LoadState? = null): AccessToken?
}
