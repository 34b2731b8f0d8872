package com.galrelor.connect.utils

import com.android.volley.Request
import com.android.volley.Response
import com.galrelor.android.api.sales.model.payments.PaymentConfiguration
import dataservice.ConnectRequests

/**
 * The Connect SDK's payment helpers: a site's payment configuration (the ways of paying that it takes).
 */
object PaymentUtils {

    @JvmStatic
    fun getPaymentConfiguration(
        siteId: Int,
        listener: Response.Listener<PaymentConfiguration>,
        errorListener: Response.ErrorListener,
    ): Request<PaymentConfiguration> = ConnectRequests.send(
        Request.Method.GET, "rest/sale/site/$siteId/paymentconfiguration", PaymentConfiguration::class.java,
        listener, errorListener,
    )
}
