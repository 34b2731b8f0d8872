// Stand-in for the maker's Connect SDK (not served by any registry): its data service (Volley queue).
package dataservice

import com.android.volley.RequestQueue

/**
 * The SDK's data service: the Volley queue that its requests go through.
 */
class MbDataService(val requestQueue: RequestQueue)
