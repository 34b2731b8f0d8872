package config

import okhttp3.HttpUrl

/**
 * The app's configuration.
 */
interface ConfigProvider {

    /**
     * The app's one back-end setting: every base URL of the app (its Retrofit instance, the Connect SDK's
     * endpoint and token URL, ...) is built from it. Ends with '/'.
     */
    val backendUrl: HttpUrl
}
