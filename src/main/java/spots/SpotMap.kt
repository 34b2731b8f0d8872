package spots

/** A class's room as a map of cells: the spots a client can reserve and the room's other features. */
data class SpotMap(val cells: List<Cell>) {

    sealed class Cell {
        abstract val row: Int
        abstract val column: Int
        abstract val iconUrl: String?

        data class ReservationSpot(
            val spotId: String,
            override val row: Int,
            override val column: Int,
            val positionAreaDisplayName: String?,
            override val iconUrl: String?,
            val isReserved: Boolean,
        ) : Cell()

        data class Feature(override val row: Int, override val column: Int, override val iconUrl: String?) : Cell()
    }
}
