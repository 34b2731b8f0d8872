/*
 * Identifies a user calendar by numeric id and display name.
 */
package app.model

data class UserCalendarEntity(
    val id : Long,
    val name : String,
)
