/*
 * Builds a location-scoped, sorted payment method request and returns the repository's observable
 * list for it, letting the caller choose whether to start from a pending load.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.model.FlowInvoker
import app.model.PaymentMethod2
import app.model.PaymentMethodSortField
import app.repository.PaymentMethodRepository
import app.repository.LoadState
import params.PaymentMethodsParams
import kotlinx.coroutines.flow.Flow
import app.request.ItemRequest

class GetPaymentMethodsFlow(
    private val paymentMethodRepository: PaymentMethodRepository
) : FlowInvoker<PaymentMethodsParams?, List<PaymentMethod2>> {

    override fun invoke(params: PaymentMethodsParams?): Flow<List<PaymentMethod2>> {
        // A null params throws IllegalArgumentException("Missing param") instead of returning a
        // flow.
        params?.let {
            // The request keys on the location id as an Int and passes two sort fields, TYPE
            // flagged true and STUDIO_NAME flagged false.
            val request = ItemRequest(
                item = params.locationId.toInt(),
                fields = listOf(
                    PaymentMethodSortField.TYPE to true,
                    PaymentMethodSortField.STUDIO_NAME to false,
                )
            )
            // With invalidateCache true, observation starts from LoadState.Pending; with false, it
            // starts from LoadState.Empty.
            return paymentMethodRepository.observePaymentMethods(
                request = request,
                from = if (params.invalidateCache) LoadState.Pending else LoadState.Empty
            )
        } ?: throw IllegalArgumentException("Missing param")
    }
}
