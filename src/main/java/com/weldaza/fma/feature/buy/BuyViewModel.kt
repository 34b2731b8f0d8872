/*
 * Loads the shop's lists for BuyActivity into three LiveData values. load resolves the chosen
 * site, starts the cart total beside the catalog work, and turns the arguments into a filter with
 * catalogFilter. No filter gives the category list; a filter gives a paged query through items,
 * sorted by the site's sort option. The autopay category and CONTRACTS link both paths: the
 * autopay entry is listed only when contracts exist, and choosing it queries contracts.
 */
package com.weldaza.fma.feature.buy

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.CatalogProduct
import app.model.SortOption
import app.repository.CatalogRepository
import app.repository.LoadState
import app.request.CatalogQuery
import app.request.ServiceCategoriesRequest
import com.galrelor.android.api.sales.model.pos.cart.Cart
import com.galrelor.android.api.sales.model.pos.catalog.CatalogItem
import com.galrelor.android.api.sales.model.pos.catalog.CatalogItemOrPackageContainer
import com.weldaza.fma.core.data.remote.model.ServiceCategory
import com.weldaza.fma.feature.buy.domain.interactor.GetHasContracts
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocation
import com.weldaza.fma.model.enums.CatalogFeedItemPackageSortOrder
import com.weldaza.fma.model.helpers.ServiceCategoryComparator
import com.weldaza.fma.views.fragments.POSServicesFragmentArgs
import java.math.BigDecimal
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import model.ContractsParams
import sales.SalesApi2
import servicecategory.toServiceCategory

/**
 * The shop of the chosen gym's site. With nothing named in its [POSServicesFragmentArgs] it lists the site's service
 * categories (and the autopay entry when the site sells contracts); else the services of the named category (the
 * contracts for the autopay entry), or of the class, appointment or enrollment's program, all pages, in the gym's
 * sort order. Beside them, the signed-in member's cart total at the site. A load that fails leaves its part empty.
 */
class BuyViewModel(
    private val context: Context,
    private val getSelectedLocation: GetSelectedLocation,
    private val catalogRepository: CatalogRepository,
    private val getHasContracts: GetHasContracts,
    private val salesApi: SalesApi2,
) : ViewModel() {

    /**
     * catalogFilter compares the passed category with this one by == to send the autopay entry to
     * the contracts query.
     */
    private val autopay = CatalogProduct.Autopay.toServiceCategory(context)
    private val categoriesState = MutableLiveData<List<ServiceCategory>>()
    private val servicesState = MutableLiveData<List<CatalogItem>>()
    private val cartTotalState = MutableLiveData<BigDecimal>()

    val categories: LiveData<List<ServiceCategory>> = categoriesState
    val services: LiveData<List<CatalogItem>> = servicesState
    val cartTotal: LiveData<BigDecimal> = cartTotalState

    /**
     * runCatching drops any failure of the load, so the failed part gets no value and no error
     * reaches the screen.
     */
    fun load(args: POSServicesFragmentArgs) {
        viewModelScope.launch {
            runCatching {
                val location = getSelectedLocation()
                val siteId = location.siteId.toInt()
                // A child coroutine with its own runCatching: a failed cart call or a missing
                // total leaves cartTotal unset without stopping the catalog.
                launch { runCatching { cart(siteId).totals?.total }.getOrNull()?.let { cartTotalState.value = it } }
                val filter = args.catalogFilter()
                if (filter == null) {
                    // Only the first emission counts; autopay is appended only when the contracts
                    // check returns true, otherwise listOfNotNull adds nothing.
                    val products = catalogRepository.getProducts(ServiceCategoriesRequest(location.siteId), LoadState.Empty).first() +
                        listOfNotNull(CatalogProduct.Autopay.takeIf { getHasContracts(ContractsParams(location.siteId, CONTRACTS)) })
                    categoriesState.value = products.map { it.toServiceCategory(context) }.sortedWith(ServiceCategoryComparator())
                } else {
                    val order = location.settings.serviceSortOrder.toCatalogFeedSortOrder()
                    // Sorted as containers first, then entries whose item is null are dropped.
                    servicesState.value = items(CatalogQuery(filter, siteId)).sortedWith(order.comparator).mapNotNull { it.item }
                }
            }
        }
    }

    /**
     * Branch order decides: autopay before the plain category, and any category before the class,
     * appointment and enrollment arguments; a category with id 12 gives "ServiceCategoryId eq 12".
     */
    private fun POSServicesFragmentArgs.catalogFilter(): String? {
        val category = POSServicesFragmentARGCATEGORY
        return when {
            category == autopay -> CONTRACTS
            category != null -> "ServiceCategoryId eq ${category.id}"
            POSServicesFragmentARGCLASS != null -> "ProgramType eq 'Class'"
            POSServicesFragmentARGAPPOINTMENT != null -> "ProgramType eq 'Appointment'"
            POSServicesFragmentARGENROLLMENT != null -> "ProgramType eq 'Enrollment'"
            else -> null
        }
    }

    /** The catalog entries that [query] matches, page after page until a short one. */
    private suspend fun items(query: CatalogQuery): List<CatalogItemOrPackageContainer> {
        val page = catalogRepository.getCatalogItems(query, null).first()
        // A full page asks for the next one at offset plus limit: with a limit of 20, pages of 20
        // and 7 end after two requests with 27 entries.
        return if (page.size < query.limit) page else page + items(query.copy(offset = query.offset + query.limit))
    }

    /**
     * Turns getCart's callbacks into a suspend call: success resumes with the cart, failure throws
     * its exception in the caller.
     */
    private suspend fun cart(siteId: Int) = suspendCancellableCoroutine<Cart> { call ->
        salesApi.getCart(siteId, { call.resume(it) }, { call.resumeWithException(it) }, salesApi.getAuthToken().authToken)
    }

    private fun SortOption.toCatalogFeedSortOrder() = when (this) {
        SortOption.ALPHABETICALLY -> CatalogFeedItemPackageSortOrder.ALPHABETICALLY
        SortOption.PRICE_ASCENDING -> CatalogFeedItemPackageSortOrder.PRICE_ASC
        SortOption.PRICE_DESCENDING -> CatalogFeedItemPackageSortOrder.PRICE_DESC
    }

    private companion object {
        /**
         * Used both as the autopay entry's catalog filter and for the contracts check in load.
         */
        const val CONTRACTS = "Type eq 'Contract'"
    }
}
