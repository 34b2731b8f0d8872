/*
 * Wraps the request's item as the id of new item parameters.
 */
package app.mapping

import params.ItemParams
import app.request.ItemRequest

fun ItemRequest.toReference() =
    ItemParams(id = item)
