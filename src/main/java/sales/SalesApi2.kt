/*
 * Declares callback-based sales operations: catalog search, cart items, packages, discounts,
 * payments and checkout. Each request method takes a Volley success listener and an error listener
 * and returns an ApiRequest, most typed like the listener's result. Most calls carry a siteId and
 * an authToken, but their position varies and some omit one of them. getApiClient and getAuthToken
 * return their values directly, without callbacks.
 */
package sales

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
import access.SessionInfo
import request.ApiRequest

interface SalesApi2 {
    /**
     * The success listener receives the CartItem for the added catalog item.
     */
    fun addItemToCart(
        siteId: Int,
        authToken: String,
        item: CatalogItem,
        listener: Response.Listener<CartItem>,
        errorListener: Response.ErrorListener
    ): ApiRequest<CartItem>

    /**
     * Here authToken comes after the listeners, unlike addItemToCart, so positional callers must
     * follow each signature exactly.
     */
    fun getCart(
        siteId: Int,
        listener: Response.Listener<Cart>,
        errorListener: Response.ErrorListener,
        authToken: String
    ): ApiRequest<Cart>

    /**
     * The cart line is chosen by an Int cartItemId, and the listener receives a CartItem.
     */
    fun removeCartItem(
        siteId: Int,
        authToken: String,
        cartItemId: Int,
        listener: Response.Listener<CartItem>,
        errorListener: Response.ErrorListener
    ): ApiRequest<CartItem>

    /**
     * A CartAbandonReason is required, and success yields a generic HttpResponseMessage rather
     * than a Cart; authToken again comes last.
     */
    fun abandonCart(
        siteId: Int,
        reason: CartAbandonReason,
        listener: Response.Listener<HttpResponseMessage>,
        errorListener: Response.ErrorListener,
        authToken: String
    ): ApiRequest<HttpResponseMessage>

    /**
     * Combines siteId with clientId and a service category type, and yields a
     * CatalogFeedReference, a different type from the CatalogFeedResponse of searchCatalog.
     */
    fun getCatalogFeedReference(
        siteId: Int,
        authToken: String,
        clientId: Int,
        serviceCategoryType: CServiceCategoryType,
        listener: Response.Listener<CatalogFeedReference>,
        errorListener: Response.ErrorListener
    ): ApiRequest<CatalogFeedReference>

    /**
     * Takes a whole AppointmentSearchDefinition and yields the same CatalogFeedReference type as
     * getCatalogFeedReference.
     */
    fun searchAppointments(
        siteId: Int,
        authToken: String,
        searchDefinition: AppointmentSearchDefinition,
        listener: Response.Listener<CatalogFeedReference>,
        errorListener: Response.ErrorListener
    ): ApiRequest<CatalogFeedReference>

    /**
     * Returns a SessionInfo synchronously, with no listeners.
     */
    fun getAuthToken(): SessionInfo
    fun getApiClient(): ApiClient

    /**
     * Only siteId is passed; there is no authToken parameter.
     */
    fun getPaymentConfiguration(
        siteId: Int,
        listener: Response.Listener<PaymentConfiguration>,
        errorListener: Response.ErrorListener
    ): ApiRequest<PaymentConfiguration>

    /**
     * With Listener<Void>, success carries no usable value and only signals completion; the bytes
     * are paired with uploadPath under a siteId, without an authToken.
     */
    fun uploadBytes(
        siteId: Int,
        uploadPath: String,
        bytes: ByteArray,
        listener: Response.Listener<Void>,
        errorListener: Response.ErrorListener
    ): ApiRequest<Void>

    /**
     * The CartPackage returned here is the type that updateCartPackage takes as input.
     */
    fun addPackageToCart(
        siteId: Int,
        authToken: String,
        item: AddPackageToCartRequest,
        listener: Response.Listener<CartPackage>,
        errorListener: Response.ErrorListener
    ): ApiRequest<CartPackage>

    /**
     * Takes no authToken; the whole CartPackage is the input and the updated package is the
     * result.
     */
    fun updateCartPackage(
        siteId: Int,
        cartPackage: CartPackage,
        listener: Response.Listener<CartPackage>,
        errorListener: Response.ErrorListener
    ): ApiRequest<CartPackage>

    /**
     * Success yields the CartDiscountItem created for the promoCode.
     */
    fun applyCartDiscount(
        siteId: Int,
        authToken: String,
        promoCode: String,
        listener: Response.Listener<CartDiscountItem>,
        errorListener: Response.ErrorListener
    ): ApiRequest<CartDiscountItem>

    /**
     * The discount is given by a String uid, unlike the Int ids of cart items, and the Void
     * listener only signals completion.
     */
    fun removeCartDiscount(
        siteId: Int,
        authToken: String,
        uid: String,
        listener: Response.Listener<Void>,
        errorListener: Response.ErrorListener
    ): ApiRequest<Void>

    /**
     * Sends a PaymentMethod and gets back a CartPaymentItem, while updateCartPayment below sends a
     * CartPaymentItem instead.
     */
    fun updateCartPaymentMethod(
        siteId: Int,
        authToken: String,
        paymentMethod: PaymentMethod,
        listener: Response.Listener<CartPaymentItem>,
        errorListener: Response.ErrorListener
    ): ApiRequest<CartPaymentItem>

    /**
     * Input and result share the CartPaymentItem type.
     */
    fun updateCartPayment(
        siteId: Int,
        authToken: String,
        payment: CartPaymentItem,
        listener: Response.Listener<CartPaymentItem>,
        errorListener: Response.ErrorListener
    ): ApiRequest<CartPaymentItem>

    /**
     * Yields an array of PaymentMethod objects for the site, while getPaymentMethod below fetches
     * a single one by clientId.
     */
    fun getPaymentMethods(
        siteId: Int,
        authToken: String,
        listener: Response.Listener<Array<PaymentMethod>>,
        errorListener: Response.ErrorListener
    ): ApiRequest<Array<PaymentMethod>>

    /**
     * This is the only request method without a siteId; it looks up a single method by clientId.
     */
    fun getPaymentMethod(
        authToken: String,
        clientId: Int,
        listener: Response.Listener<PaymentMethod>,
        errorListener: Response.ErrorListener
    ): ApiRequest<PaymentMethod>

    /**
     * Free-text search paged by offset and limit.
     */
    fun searchCatalog(
        siteId: Int,
        authToken: String,
        searchText: String,
        offset: Int,
        limit: Int,
        listener: Response.Listener<CatalogFeedResponse>,
        errorListener: Response.ErrorListener
    ): ApiRequest<CatalogFeedResponse>

    /**
     * Same paging as searchCatalog, but filters and orderBy are nullable and no search text is
     * passed.
     */
    fun searchCatalogOData(
        siteId: Int,
        authToken: String,
        offset: Int,
        limit: Int,
        filters: ODataFilters?,
        orderBy: ODataOrderBy?,
        listener: Response.Listener<CatalogFeedResponse>,
        errorListener: Response.ErrorListener
    ): ApiRequest<CatalogFeedResponse>

    /**
     * Takes a ConsumerCheckoutRequest, while completeCheckout below takes a String checkoutId;
     * both report a HttpResponseMessage.
     */
    fun checkout(
        siteId: Int,
        authToken: String,
        consumerCheckoutRequest: ConsumerCheckoutRequest,
        listener: Response.Listener<HttpResponseMessage>,
        errorListener: Response.ErrorListener
    ): ApiRequest<HttpResponseMessage>

    fun completeCheckout(
        siteId: Int,
        authToken: String,
        checkoutId: String,
        listener: Response.Listener<HttpResponseMessage>,
        errorListener: Response.ErrorListener
    ): ApiRequest<HttpResponseMessage>

    /**
     * Takes the same kinds of arguments as searchCatalogOData, but filters and orderBy come before
     * offset and limit here.
     */
    fun getFilteredCatalogFeed(
        siteId: Int,
        authToken: String,
        filters: ODataFilters?,
        orderBy: ODataOrderBy?,
        offset: Int,
        limit: Int,
        listener: Response.Listener<CatalogFeedResponse>,
        errorListener: Response.ErrorListener
    ): ApiRequest<CatalogFeedReference>

    /**
     * Takes no authToken, and success yields the resulting PaymentMethod.
     */
    fun addCreditCardPayment(
        siteId: Int,
        connectCreditCardPaymentAddRequest: ConnectCreditCardPaymentAddRequest,
        listener: Response.Listener<PaymentMethod>,
        errorListener: Response.ErrorListener
    ): ApiRequest<PaymentMethod>
}
