// Stand-in for the maker's Connect SDK (not served by any registry): a domain model type.
package com.galrelor.domain

/**
 * Kind of program a class, appointment or enrollment belongs to.
 */
enum class ProgramType {
    CLASS,
    APPOINTMENT,
    ENROLLMENT,
    OTHER;

    companion object {
        /** Reads a program type as the back end names it ("Class", "Appointment", ...); any other value is [OTHER]. */
        @JvmStatic
        fun fromString(value: String?): ProgramType =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: OTHER
    }
}
