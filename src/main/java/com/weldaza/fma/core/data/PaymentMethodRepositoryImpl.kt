/*
 * Serves payment methods through cachedOrLoaded. The cached flow is a DAO query mapped to models.
 * The loader fetches from the payment source, stores entities unless told to skip the cache, and
 * returns what it fetched.
 */
package com.weldaza.fma.core.data

import app.mapping.PaymentMethodMapper.toPaymentMethod
import app.model.PaymentMethod2
import app.repository.PaymentMethodRepository
import app.repository.LoadState
import app.request.ItemRequest
import com.weldaza.fma.core.data.cache.PaymentMethodDao
import com.weldaza.fma.core.data.remote.PaymentRemoteSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mapper.toQuery
import mapper.toPaymentMethod
import mapper.toPaymentMethodEntity

/**
 * The member's payment methods at a site ([ItemRequest.item]): kept in the cache, loaded from the payment source.
 */
class PaymentMethodRepositoryImpl(
    private val remoteSource: PaymentRemoteSource,
    private val paymentMethodDao: PaymentMethodDao,
) : PaymentMethodRepository {

    private suspend fun getItemsNetwork(siteId: Int, skipCache: Boolean = false): List<PaymentMethod2> {
        val paymentMethods = remoteSource.getPaymentMethods(siteId).map { it.toPaymentMethod() }
        if (!skipCache) {
            // mapNotNull drops any method that toPaymentMethodEntity cannot convert, so the cache
            // can hold fewer rows than the list returned.
            paymentMethodDao.storePaymentMethods(siteId, paymentMethods.mapNotNull { it.toPaymentMethodEntity() })
        }
        return paymentMethods
    }

    override fun observePaymentMethods(request: ItemRequest, from: LoadState): Flow<List<PaymentMethod2>> {
        // The site id comes from request.item, and the loader below stores under that same id, so
        // a load lands in the rows this flow reads.
        val cachedItems = paymentMethodDao.getPaymentMethods(request.item, request.toQuery().fields)
            .map { paymentMethods -> paymentMethods.map { it.toPaymentMethod() } }
        // With skipCache true the fetched list is emitted but not stored, so the cached flow keeps
        // its old rows.
        return from.cachedOrLoaded(cachedItems) { skipCache -> getItemsNetwork(request.item, skipCache) }
    }

    /** The payment method (billing info) [verificationCode] is validated by the payment source. */
    override suspend fun verifyCode(verificationCode: String, type: Int): Boolean =
        remoteSource.isPaymentValid(verificationCode.toLong())

    /**
     * Deletes the payment methods of every site, not just one.
     */
    override suspend fun clearData() {
        paymentMethodDao.deleteAll()
    }
}
