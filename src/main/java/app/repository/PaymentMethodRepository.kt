package app.repository

import app.model.PaymentMethod2
import app.request.ItemRequest
import kotlinx.coroutines.flow.Flow

/**
 * Defines the contract for item operations in the application.
 * Includes methods for observing items, verifying codes, and clearing data.
 */
interface PaymentMethodRepository {

    /**
     * Observes the items for the provided request and source state.
     *
     * @param request The request object specifying which items to retrieve.
     * @param from The source state indicating where the items should be retrieved from.
     * @return A Flow emitting a list of items.
     */
    fun observePaymentMethods(request: ItemRequest, from: LoadState): Flow<List<PaymentMethod2>>

    /**
     * Verifies the provided verification code and returns a boolean result.
     *
     * @param verificationCode The code to verify.
     * @param type The type of verification to perform.
     * @return Boolean indicating whether the verification was successful.
     */
    suspend fun verifyCode(verificationCode: String, type: Int): Boolean

    /**
     * This suspends, so it must be called from a coroutine. Anything started after it returns runs
     * once the data is cleared.
     */
    suspend fun clearData()

}
