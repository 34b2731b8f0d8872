/*
 * Maps review type ids 1 to 6 to enum constants, each of which holds its own id.
 */
package app.model

enum class ReviewType(val reviewTypeId: Int) {
    CLASS(1),
    APPOINTMENT(2),
    LOCATION(3),
    STAFF(4),
    WORKSHOP(5),
    ENROLLMENT(6);

    companion object {
        /**
         * Ids 2 to 6 map to their constants, while 1 and any unknown id, such as 0 or 7, fall back
         * to CLASS.
         */
        fun fromId(id: Int): ReviewType = when (id) {
            APPOINTMENT.reviewTypeId -> APPOINTMENT
            LOCATION.reviewTypeId -> LOCATION
            STAFF.reviewTypeId -> STAFF
            WORKSHOP.reviewTypeId -> WORKSHOP
            ENROLLMENT.reviewTypeId -> ENROLLMENT
            else -> CLASS
        }
    }
}
