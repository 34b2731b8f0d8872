/*
 * Clears the payment method repository's data on the IO dispatcher, ignoring its parameter.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.model.SuspendInvocable
import app.repository.PaymentMethodRepository
import com.weldaza.fma.core.functional.DispatcherProvider
import kotlinx.coroutines.withContext

class PurgePaymentMethods(
    private val paymentMethodRepository: PaymentMethodRepository,
    private val dispatchers: DispatcherProvider
) : SuspendInvocable<Unit, Unit> {

    override suspend operator fun invoke(params: Unit?) {
        // Switching to the IO dispatcher keeps clearData off the caller's thread, and invoke
        // returns only after it completes.
        withContext(dispatchers.ioDispatcher) {
            paymentMethodRepository.clearData()
        }
    }
}
