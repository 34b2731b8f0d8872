package extensions

import app.model.StaffEntity

/** The teacher's first and last name as the back end gives them ("N/A N/A" when it has none). */
val StaffEntity.fullName: String
    get() = "$firstName $lastName"
