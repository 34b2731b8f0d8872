package com.weldaza.fma.feature.profile.domain.interactor

import app.mapper.toPresentation
import app.mapper.withName
import com.weldaza.fma.core.data.cache.UserSiteDao
import com.weldaza.fma.feature.profile.presentation.PaymentState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import params.PaymentMethodsParams
import payments.PaymentMethodsRequest

/**
 * The wallet's rows: the member's payment methods at each of the member's sites (named after the site), then the
 * "add a card" button; the empty-wallet row when there are none.
 */
class GetProfilePaymentMethodItems(
    private val getPaymentMethodsFlow: GetPaymentMethodsFlow,
    private val userSiteDao: UserSiteDao,
) {
    operator fun invoke(request: PaymentMethodsRequest): Flow<List<PaymentState>> = flow {
        val perSite = userSiteDao.observeUserSites().first().map { site ->
            getPaymentMethodsFlow(PaymentMethodsParams(site.siteId.toLong(), request.forceRefresh))
                .map { methods -> methods.map { it.withName(site.siteName).toPresentation() } }
        }
        val methods = if (perSite.isEmpty()) flowOf(emptyList()) else combine(perSite) { it.toList().flatten().distinct() }
        emitAll(methods.map { if (it.isEmpty()) listOf(PaymentState.EmptyPaymentState) else it + PaymentState.ResourceState.AddCardButtonState })
    }
}
