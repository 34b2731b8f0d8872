package geofence

/** Sets the gym check-in geofences up for the current member (or none), then calls back. */
interface EngageGeoFence {
    /**
     * Callers cannot count on onEngaged running later; CheckInGeofences calls it before returning.
     */
    fun engage(onEngaged: () -> Unit)
}
