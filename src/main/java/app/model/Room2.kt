package app.model

/**
 * Room, either unnamed or with a name
 */
sealed class Room2 {

    object Unnamed : Room2()

    data class Room(val name: String) : Room2()
}
