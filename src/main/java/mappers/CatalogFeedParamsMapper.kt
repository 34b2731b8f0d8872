package mappers

import com.galrelor.android.api.sales.model.pos.ODataFilters
import com.galrelor.android.api.sales.model.pos.ODataOrderBy
import params.CatalogFeedParams

/** The catalog items of the asked type, only those that can be scheduled when so asked. */
fun CatalogFeedParams.toFilters(): ODataFilters =
    ODataFilters(listOfNotNull("Type eq '$type'", "AllowSchedule eq true".takeIf { allowSchedule }))

/** The catalog feed in the order of its items' names. */
fun CatalogFeedParams.toOrderBy(): ODataOrderBy = ODataOrderBy("Name")
