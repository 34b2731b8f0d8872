/*
 * Returns the image URL of named or substitute staff, and null when the staff slot is vacant.
 */
package app.home.mapper

import app.model.StaffRole

internal fun StaffRole.imageUrl(): String? {
    return when (this) {
        is StaffRole.VacantStaff -> null
        is StaffRole.NamedStaff -> this.staff.imageUrl
        is StaffRole.SubstituteStaff -> this.staff.imageUrl
    }
}
