/*
 * Declares suspend payment calls that validate a payment by id, read a balance and list a site's
 * payment methods.
 */
package com.weldaza.fma.core.data.remote

import com.galrelor.android.api.sales.model.payments.PaymentMethod
import java.math.BigDecimal

/**
 * Remote API for payments.
 */
interface PaymentRemoteSource {
    suspend fun isPaymentValid(paymentId: Long): Boolean
    /**
     * The balance is nullable, so callers must handle a missing value.
     */
    suspend fun getBalance(): BigDecimal?
    suspend fun getPaymentMethods(siteId: Int): List<PaymentMethod>
}
