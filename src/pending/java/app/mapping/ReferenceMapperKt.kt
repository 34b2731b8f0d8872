package app.mapping

import params.ItemParams
import request.ItemRequest

fun ItemRequest.toReference() =
    ItemParams(id = item)
