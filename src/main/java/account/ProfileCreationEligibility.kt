package account

/** Whether a member who is not yet a client of the gym may create the client profile in the app or must call the gym. */
enum class ProfileCreationEligibility {
    /**
     * Only two outcomes, so a when over this needs no else branch.
     */
    IN_APP,
    CALL_LOCATION,
}
