/*
 * Copies the id and turns each sort field into a column and direction pair, in order.
 */
package mapper

import app.request.LocationRequest
import app.report.LocationsQuery

fun LocationRequest.toQuery(): LocationsQuery = LocationsQuery(
    id = id,
    fields = fields.map { (field, ascending) ->
        field.toColumn(ascending)
    }
)
