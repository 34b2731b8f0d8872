package mapping

import api.error.ApiException
import com.galrelor.syrenix.api.model.Class
import com.galrelor.syrenix.api.model.Icon
import com.galrelor.syrenix.api.model.Reservation
import com.galrelor.syrenix.domain.SpotReservation
import spots.SpotMap

/** The most specific exception for a problem that the SyreNix service described: the problem itself. */
fun mapProblemDetails(exception: ApiException.ProblemDetailsException): ApiException = exception

fun Reservation.toDomain(): SpotReservation =
    SpotReservation(row, column, positionAreaDisplayName, SpotReservation.Status.valueOf(status))

/** The room's cells with their icons; a spot is reserved when a reservation that stands holds it. */
fun Class.RoomLayout.toSpotLayout(reservations: List<Reservation>, icons: List<Icon>): SpotMap {
    val iconUrls = icons.associate { it.classId to it.url }
    val reservedSpotIds = reservations.filter { it.status != SpotReservation.Status.CANCELLED.name }.map { it.spotId }
    return SpotMap(grid?.cells.orEmpty().map { cell ->
        val iconUrl = cell.classInstanceId?.let { iconUrls[it] }
        cell.spotId?.let { spotId ->
            SpotMap.Cell.ReservationSpot(
                spotId.toString(), cell.row, cell.column, cell.positionAreaDisplayName, iconUrl, spotId in reservedSpotIds
            )
        } ?: SpotMap.Cell.Feature(cell.row, cell.column, iconUrl)
    })
}
