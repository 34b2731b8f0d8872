package owner

/** The id of the gym owner (the brand) whose gyms and settings the app shows. */
interface GetOwnerId {
    operator fun invoke(unit: Unit = Unit): Int
}
