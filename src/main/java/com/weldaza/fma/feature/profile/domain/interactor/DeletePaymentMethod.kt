package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.core.data.cache.PaymentMethodDao

/** Removes the payment method [uniqueId] from the member's wallet; false when it is not there. */
class DeletePaymentMethod(private val paymentMethodDao: PaymentMethodDao) {
    suspend operator fun invoke(uniqueId: String): Boolean = paymentMethodDao.deleteById(uniqueId) > 0
}
