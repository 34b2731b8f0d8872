package app.repository

/**
 * Interface defining a contract for monitoring network connectivity.
 */
interface ConnectionMonitor {

    /**
     * Gets the current network connectivity status.
     *
     * @return True if connected to the internet, false otherwise.
     */
    val isConnected: Boolean
}
