// Stand-in for the maker's Connect SDK (not served by any registry): its entry point.
package sdk

import com.galrelor.connect.utils.ConnectConfig

/**
 * The Connect SDK's entry: the endpoint that it talks to and the headers that go with each of its requests.
 * The app sets the endpoint from its back-end setting ([configure]).
 */
object ConnectSdk {

    private lateinit var endpoint: ConnectConfig

    @JvmStatic
    fun configure(endpoint: ConnectConfig) {
        this.endpoint = endpoint
    }

    @JvmStatic
    fun getEndpoint(): ConnectConfig = endpoint

    @JvmStatic
    fun getBaseHeaders(): Map<String, String> = mapOf("Authorization" to "Basic ${endpoint.baseHeader}")
}
