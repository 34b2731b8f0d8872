package app.model

/**
 * Room, either unnamed or with a name
 */
sealed class ClassRoom {

    /**
     * Used when a class has no room.
     */
    object Unnamed : ClassRoom()

    data class Room(val name: String) : ClassRoom()
}
