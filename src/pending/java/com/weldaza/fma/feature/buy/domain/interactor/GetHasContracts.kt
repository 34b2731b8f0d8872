package com.weldaza.fma.feature.buy.domain.interactor

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import model.ContractsParams
import app.request.CatalogQuery
import app.repository.CatalogRepository
import app.repository.LoadState
import app.model.SuspendInvocable

class GetHasContracts(private val pointOfSaleRepository: CatalogRepository) :
    SuspendInvocable<ContractsParams?, Boolean> {

    override suspend fun invoke(params: ContractsParams?): Boolean {

        if (params == null) {
            throw IllegalArgumentException()
        }
        // Only the first catalog entry is requested; its presence is all that matters.
        val catalogQuery = CatalogQuery(
            params.filter,
            params.id.toInt(),
            0,
            1
        )

        val pending = if (params.isPending) LoadState.Pending else null

        val contractsFlow = pointOfSaleRepository.getCatalogItems(catalogQuery, pending)

        return contractsFlow.map { contracts -> contracts.isNotEmpty() }.first()
    }
}
