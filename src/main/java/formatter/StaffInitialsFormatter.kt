package formatter

import app.model.StaffEntity

/** The short text that stands for a teacher where there is no photo: the initials of the name. */
object StaffInitialsFormatter {
    /**
     * For example, "ada" and "lovelace" give "AL". An empty name part adds nothing, and both empty
     * give "".
     */
    fun format(staff: StaffEntity): String = listOf(staff.firstName, staff.lastName)
        .mapNotNull { it.firstOrNull()?.uppercaseChar() }.joinToString("")
}
