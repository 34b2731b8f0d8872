package dataservice

import com.android.volley.RequestQueue

/**
 * The SDK's data service: the Volley queue that its requests go through.
 */
class MbDataService(val requestQueue: RequestQueue)
