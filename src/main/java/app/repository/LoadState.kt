package app.repository

/**
 * Sealed class representing the state of data loading.
 */
sealed class LoadState {
    object Empty : LoadState()
    object Pending : LoadState()
    /**
     * Open so that Inactive can extend it. When no flag is given, isEnabled is false.
     */
    open class Flagged(val isEnabled: Boolean = false) : LoadState()
    /**
     * Inactive is a Flagged whose isEnabled is false, so any check against Flagged also matches
     * Inactive.
     */
    object Inactive : Flagged(false)
}
