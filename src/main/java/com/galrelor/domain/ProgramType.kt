package com.galrelor.domain

/**
 * Kind of program a class, appointment or enrollment belongs to.
 */
enum class ProgramType {
    CLASS,
    APPOINTMENT,
    ENROLLMENT;

    companion object {
        /** Reads a program type name as the back end sends it ("Class", "Appointment", "Enrollment"); classes by default. */
        @JvmStatic
        fun fromString(value: String?): ProgramType =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: CLASS
    }
}
