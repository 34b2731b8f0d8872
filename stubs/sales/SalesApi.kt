// Stand-in for the maker's Connect SDK (not served by any registry): the sales SDK's catalog feed.
package sales

import com.android.volley.Request
import com.android.volley.Response
import com.galrelor.android.api.sales.model.pos.ODataFilters
import com.galrelor.android.api.sales.model.pos.ODataOrderBy
import com.galrelor.android.api.sales.model.pos.catalog.CatalogFeedResponse
import dataservice.ConnectRequests

/**
 * The sales SDK's catalog feed: a page of a site's catalog, filtered and ordered by OData expressions.
 */
object SalesApi {

    @JvmStatic
    fun getCatalogFeed(
        siteId: Int,
        pageSize: Int,
        page: Int,
        filters: ODataFilters?,
        orderBy: ODataOrderBy?,
        listener: Response.Listener<CatalogFeedResponse>,
        errorListener: Response.ErrorListener,
    ): Request<CatalogFeedResponse> = ConnectRequests.send(
        Request.Method.GET, "rest/sale/site/$siteId/catalogfeed", CatalogFeedResponse::class.java, listener, errorListener,
        mapOf("\$filter" to filters, "\$orderby" to orderBy, "\$top" to pageSize, "\$skip" to page * pageSize),
    )
}
