/*
 * Bridges three callback-based payment requests into suspend functions: payment validation,
 * account balance and payment methods. Validation and balance each finish from a single callback.
 * getPaymentMethods chains two requests. PaymentUtils first loads the payment configuration, then
 * that listener uses the shared userService to fetch billing info, and only the second response
 * resumes the caller. A failure at either step resumes with the raw VolleyError, and the nested
 * listeners carry everything they need through their constructors.
 */
package com.weldaza.fma.core.data.remote.service

import com.android.volley.Response
import com.android.volley.VolleyError
import com.weldaza.fma.core.data.remote.PaymentRemoteSource
import com.weldaza.fma.model.GetClientAccountBalancesResponse
import com.galrelor.android.api.sales.model.payments.BillingInfoItem
import com.galrelor.android.api.sales.model.payments.PaymentConfiguration
import com.galrelor.android.api.sales.model.payments.PaymentMethod
import com.galrelor.connect.utils.PaymentUtils
import services.UserPaymentService
import requests.AccountBalanceRequest
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import java.math.BigDecimal

class UserRemoteDataSourceImpl(
    private val userService: UserPaymentService
) : PaymentRemoteSource {

    /**
     * The result is true whenever a success response arrives, and a rejected payment surfaces as a
     * thrown VolleyError, so this code never returns false.
     */
    override suspend fun isPaymentValid(paymentId: Long): Boolean = suspendCancellableCoroutine { cont ->
        userService.validatePayment(paymentId, SuccessListener(cont), SuccessErrorListener(cont))
    }

    override suspend fun getBalance(): BigDecimal = suspendCancellableCoroutine { cont ->
        AccountBalanceRequest(AccountBalanceErrorListener(cont), AccountBalanceListener(cont)).send()
    }

    override suspend fun getPaymentMethods(siteId: Int): List<PaymentMethod> = suspendCancellableCoroutine { cont ->
        PaymentUtils.getPaymentConfiguration(
            siteId,
            PaymentConfigurationListener(userService, cont),
            PaymentMethodsErrorListener(cont)
        )
    }

    private class SuccessListener(
        private val continuation: CancellableContinuation<Boolean>
    ) : Response.Listener<Void> {
        /**
         * The Void body is ignored, because reaching this callback is itself the signal of
         * success.
         */
        override fun onResponse(response: Void?) {
            continuation.resumeWith(Result.success(true))
        }
    }

    private class SuccessErrorListener(
        private val continuation: CancellableContinuation<Boolean>
    ) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            continuation.resumeWith(Result.failure(error))
        }
    }

    private class AccountBalanceErrorListener(
        private val continuation: CancellableContinuation<BigDecimal>
    ) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            continuation.resumeWith(Result.failure(error))
        }
    }

    private class AccountBalanceListener(
        private val continuation: CancellableContinuation<BigDecimal>
    ) : Response.Listener<GetClientAccountBalancesResponse> {
        override fun onResponse(response: GetClientAccountBalancesResponse?) {
            // Default to 0 when the response, the client or the balance is missing
            val balance = response?.client?.getAccountBalance() ?: 0.0
            // BigDecimal.valueOf goes through the double's shortest decimal string, so a balance
            // of 12.5 becomes 12.5 and the default becomes 0.0 with scale 1, not an exact binary
            // expansion.
            continuation.resumeWith(Result.success(BigDecimal.valueOf(balance)))
        }
    }

    private class PaymentConfigurationListener(
        private val userService: UserPaymentService,
        private val continuation: CancellableContinuation<List<PaymentMethod>>
    ) : Response.Listener<PaymentConfiguration> {

        /**
         * The configuration is not returned here; it is passed into the billing-info listener, so
         * the caller stays suspended until the second request finishes.
         */
        override fun onResponse(paymentConfiguration: PaymentConfiguration) {
            userService.getBillingInfo(
                BillingInfoItemsListener(paymentConfiguration, continuation),
                BillingInfoErrorListener(continuation)
            )
        }

        private class BillingInfoItemsListener(
            private val paymentConfiguration: PaymentConfiguration,
            private val continuation: CancellableContinuation<List<PaymentMethod>>
        ) : Response.Listener<Array<BillingInfoItem>> {
            override fun onResponse(response: Array<BillingInfoItem>) {
                // The ids are assigned before paymentMethods is read, so any change the assignment
                // makes to the configuration is visible in the returned list.
                paymentConfiguration.assignBillingInfoItemIds(response)
                continuation.resumeWith(Result.success(paymentConfiguration.paymentMethods))
            }
        }

        private class BillingInfoErrorListener(
            private val continuation: CancellableContinuation<List<PaymentMethod>>
        ) : Response.ErrorListener {
            override fun onErrorResponse(error: VolleyError) {
                // A failure in the billing-info step fails the whole call, even though the
                // configuration had already loaded.
                continuation.resumeWith(Result.failure(error))
            }
        }
    }

    private class PaymentMethodsErrorListener(
        private val continuation: CancellableContinuation<List<PaymentMethod>>
    ) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            // This handles a failure of the first step only, so no billing-info request is made.
            continuation.resumeWith(Result.failure(error))
        }
    }
}
