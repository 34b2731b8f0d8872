// Stand-in for the maker's Connect SDK (not served by any registry): the sales SDK's API implementation.
package sales

import access.SessionInfo
import com.android.volley.Response
import com.galrelor.android.api.ApiClient
import com.galrelor.android.api.sales.model.HttpResponseMessage
import com.galrelor.android.api.sales.model.enums.CServiceCategoryType
import com.galrelor.android.api.sales.model.payments.CartPaymentItem
import com.galrelor.android.api.sales.model.payments.PaymentConfiguration
import com.galrelor.android.api.sales.model.payments.PaymentMethod
import com.galrelor.android.api.sales.model.pos.AddPackageToCartRequest
import com.galrelor.android.api.sales.model.pos.ConnectCreditCardPaymentAddRequest
import com.galrelor.android.api.sales.model.pos.ConsumerCheckoutRequest
import com.galrelor.android.api.sales.model.pos.ODataFilters
import com.galrelor.android.api.sales.model.pos.ODataOrderBy
import com.galrelor.android.api.sales.model.pos.cart.Cart
import com.galrelor.android.api.sales.model.pos.cart.CartAbandonReason
import com.galrelor.android.api.sales.model.pos.cart.CartDiscountItem
import com.galrelor.android.api.sales.model.pos.cart.CartItem
import com.galrelor.android.api.sales.model.pos.catalog.AppointmentSearchDefinition
import com.galrelor.android.api.sales.model.pos.catalog.CatalogFeedResponse
import com.galrelor.android.api.sales.model.pos.catalog.CatalogItem
import com.galrelor.android.api.sales.model.pos.packages.CartPackage
import com.galrelor.android.api.sales.model.pos.packages.CatalogFeedReference
import request.ApiRequest

/**
 * The sales API over the SDK's Volley [ApiClient]. The app reads a site's catalog feed, the user's cart and the
 * site's payment configuration; the SDK's other sales calls (cart changes, packages, discounts, payments, checkout,
 * uploads) have no caller in the app and are refused.
 */
internal class SalesApiImpl(private val apiClient: ApiClient) : SalesApi2 {

    override fun getCart(
        siteId: Int,
        listener: Response.Listener<Cart>,
        errorListener: Response.ErrorListener,
        authToken: String
    ): ApiRequest<Cart> = ApiRequest(
        apiClient.get("rest/sale/site/$siteId/cart", Cart::class.java, listener, errorListener, authToken = authToken)
    )

    override fun getPaymentConfiguration(
        siteId: Int,
        listener: Response.Listener<PaymentConfiguration>,
        errorListener: Response.ErrorListener
    ): ApiRequest<PaymentConfiguration> = ApiRequest(
        apiClient.get("rest/sale/site/$siteId/paymentconfiguration", PaymentConfiguration::class.java, listener, errorListener)
    )

    override fun getFilteredCatalogFeed(
        siteId: Int,
        authToken: String,
        filters: ODataFilters?,
        orderBy: ODataOrderBy?,
        offset: Int,
        limit: Int,
        listener: Response.Listener<CatalogFeedResponse>,
        errorListener: Response.ErrorListener
    ): ApiRequest<CatalogFeedReference> = ApiRequest(
        apiClient.get(
            "rest/sale/site/$siteId/catalogfeed", CatalogFeedResponse::class.java, listener, errorListener,
            mapOf("\$filter" to filters, "\$orderby" to orderBy, "\$top" to limit, "\$skip" to offset), authToken,
        )
    )

    override fun getAuthToken(): SessionInfo = apiClient.sessionInfo()

    override fun getApiClient(): ApiClient = apiClient

    override fun addItemToCart(
        siteId: Int, authToken: String, item: CatalogItem,
        listener: Response.Listener<CartItem>, errorListener: Response.ErrorListener
    ): ApiRequest<CartItem> = refused()

    override fun removeCartItem(
        siteId: Int, authToken: String, cartItemId: Int,
        listener: Response.Listener<CartItem>, errorListener: Response.ErrorListener
    ): ApiRequest<CartItem> = refused()

    override fun abandonCart(
        siteId: Int, reason: CartAbandonReason,
        listener: Response.Listener<HttpResponseMessage>, errorListener: Response.ErrorListener, authToken: String
    ): ApiRequest<HttpResponseMessage> = refused()

    override fun getCatalogFeedReference(
        siteId: Int, authToken: String, clientId: Int, serviceCategoryType: CServiceCategoryType,
        listener: Response.Listener<CatalogFeedReference>, errorListener: Response.ErrorListener
    ): ApiRequest<CatalogFeedReference> = refused()

    override fun searchAppointments(
        siteId: Int, authToken: String, searchDefinition: AppointmentSearchDefinition,
        listener: Response.Listener<CatalogFeedReference>, errorListener: Response.ErrorListener
    ): ApiRequest<CatalogFeedReference> = refused()

    override fun uploadBytes(
        siteId: Int, uploadPath: String, bytes: ByteArray,
        listener: Response.Listener<Void>, errorListener: Response.ErrorListener
    ): ApiRequest<Void> = refused()

    override fun addPackageToCart(
        siteId: Int, authToken: String, item: AddPackageToCartRequest,
        listener: Response.Listener<CartPackage>, errorListener: Response.ErrorListener
    ): ApiRequest<CartPackage> = refused()

    override fun updateCartPackage(
        siteId: Int, cartPackage: CartPackage,
        listener: Response.Listener<CartPackage>, errorListener: Response.ErrorListener
    ): ApiRequest<CartPackage> = refused()

    override fun applyCartDiscount(
        siteId: Int, authToken: String, promoCode: String,
        listener: Response.Listener<CartDiscountItem>, errorListener: Response.ErrorListener
    ): ApiRequest<CartDiscountItem> = refused()

    override fun removeCartDiscount(
        siteId: Int, authToken: String, uid: String,
        listener: Response.Listener<Void>, errorListener: Response.ErrorListener
    ): ApiRequest<Void> = refused()

    override fun updateCartPaymentMethod(
        siteId: Int, authToken: String, paymentMethod: PaymentMethod,
        listener: Response.Listener<CartPaymentItem>, errorListener: Response.ErrorListener
    ): ApiRequest<CartPaymentItem> = refused()

    override fun updateCartPayment(
        siteId: Int, authToken: String, payment: CartPaymentItem,
        listener: Response.Listener<CartPaymentItem>, errorListener: Response.ErrorListener
    ): ApiRequest<CartPaymentItem> = refused()

    override fun getPaymentMethods(
        siteId: Int, authToken: String,
        listener: Response.Listener<Array<PaymentMethod>>, errorListener: Response.ErrorListener
    ): ApiRequest<Array<PaymentMethod>> = refused()

    override fun getPaymentMethod(
        authToken: String, clientId: Int,
        listener: Response.Listener<PaymentMethod>, errorListener: Response.ErrorListener
    ): ApiRequest<PaymentMethod> = refused()

    override fun searchCatalog(
        siteId: Int, authToken: String, searchText: String, offset: Int, limit: Int,
        listener: Response.Listener<CatalogFeedResponse>, errorListener: Response.ErrorListener
    ): ApiRequest<CatalogFeedResponse> = refused()

    override fun searchCatalogOData(
        siteId: Int, authToken: String, offset: Int, limit: Int, filters: ODataFilters?, orderBy: ODataOrderBy?,
        listener: Response.Listener<CatalogFeedResponse>, errorListener: Response.ErrorListener
    ): ApiRequest<CatalogFeedResponse> = refused()

    override fun checkout(
        siteId: Int, authToken: String, consumerCheckoutRequest: ConsumerCheckoutRequest,
        listener: Response.Listener<HttpResponseMessage>, errorListener: Response.ErrorListener
    ): ApiRequest<HttpResponseMessage> = refused()

    override fun completeCheckout(
        siteId: Int, authToken: String, checkoutId: String,
        listener: Response.Listener<HttpResponseMessage>, errorListener: Response.ErrorListener
    ): ApiRequest<HttpResponseMessage> = refused()

    override fun addCreditCardPayment(
        siteId: Int, connectCreditCardPaymentAddRequest: ConnectCreditCardPaymentAddRequest,
        listener: Response.Listener<PaymentMethod>, errorListener: Response.ErrorListener
    ): ApiRequest<PaymentMethod> = refused()

    private fun refused(): Nothing = throw UnsupportedOperationException("The app makes no such sales call")
}
