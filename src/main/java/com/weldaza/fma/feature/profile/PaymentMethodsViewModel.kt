/*
 * Backs a payment-methods screen by loading the user's payment methods, checking whether the
 * subscriber has the details needed before adding one, and deleting a method by its id. The
 * required-info check and the list fetch share one loading flag. The latest list result is kept in
 * paymentMethods. The check's verdict goes out once through a single-fire event. Deletion works
 * differently: it returns its own LiveData and reports progress through a caller-supplied callback
 * instead of the shared flag.
 */
package com.weldaza.fma.feature.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.weldaza.fma.core.functional.Outcome
import com.weldaza.fma.core.functional.SingleLiveEvent
import com.weldaza.fma.core.functional.SuspendComposeResult
import com.weldaza.fma.core.functional.composeWithResult
import com.weldaza.fma.feature.navigation.domain.interactor.GetSubscriberRequiredInfo
import com.weldaza.fma.feature.profile.domain.interactor.DeletePaymentMethod
import com.weldaza.fma.feature.profile.domain.interactor.GetProfilePaymentMethodItems
import com.weldaza.fma.feature.profile.presentation.PaymentState
import com.weldaza.fma.feature.profile.presentation.ProfileAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import payments.PaymentMethodsRequest
import app.request.ClientRequestParams

class PaymentMethodsViewModel(
    private val getProfilePaymentMethodItems: GetProfilePaymentMethodItems,
    private val deletePaymentMethod: DeletePaymentMethod,
    private val getSubscriberClientHasRequiredInfo: GetSubscriberRequiredInfo,
    private val coroutineContext: CoroutineContext = Dispatchers.IO
) : ViewModel() {

    /**
     * Holds the running list collection so that a new fetch can cancel it, leaving only one
     * collector posting to paymentMethods.
     */
    private var fetchJob: Job? = null

    private val loadingMutable = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingMutable

    private val paymentMethodsMutable = MutableLiveData<Outcome<List<PaymentState>>>()
    val paymentMethods: LiveData<Outcome<List<PaymentState>>> = paymentMethodsMutable

    private val requiredInfoEvent = SingleLiveEvent<ProfileAction>()
    val requiredInfo: LiveData<ProfileAction> = requiredInfoEvent

    fun checkAddPaymentRequiredInfo() {
        viewModelScope.launch {
            loadingMutable.postValue(true)
            when (val result = SuspendComposeResult {
                getSubscriberClientHasRequiredInfo(ClientRequestParams())
            }) {
                is Outcome.Success -> {
                    // Complete info gives Dismissed. Incomplete info gives
                    // AddPaymentRequiresFields carrying whether a profile can be created. A failed
                    // lookup gives Submitted.
                    if (result.value.isComplete()) {
                        requiredInfoEvent.postValue(ProfileAction.Dismissed)
                    } else {
                        requiredInfoEvent.postValue(
                            ProfileAction.AddPaymentRequiresFields(
                                result.value.canCreateProfile()
                            )
                        )
                    }
                }
                is Outcome.Failure -> requiredInfoEvent.postValue(ProfileAction.Submitted)
            }
            // This runs after whichever branch was taken, so the loading flag is cleared on
            // success and on failure alike.
            loadingMutable.postValue(false)
        }
    }

    fun fetchPaymentMethods(forceRefresh: Boolean = false) {
        fetchJob?.cancel()
        // The loading flag is set when collection starts and cleared on every emission. If the
        // flow emits several times, the flag is therefore already false after the first one.
        fetchJob = getProfilePaymentMethodItems(PaymentMethodsRequest(forceRefresh))
            .onStart { loadingMutable.postValue(true) }
            .composeWithResult()
            .onEach {
                loadingMutable.postValue(false)
                paymentMethodsMutable.postValue(it)
            }
            .launchIn(viewModelScope)
    }

    /**
     * The deletion runs only once the returned LiveData is observed. Adding the injected context
     * (IO by default) replaces the dispatcher, so deletePaymentMethod and both isLoading calls run
     * on that dispatcher rather than on the main thread.
     */
    fun removePaymentMethod(uniqueId: String, isLoading: (Boolean) -> Unit): LiveData<Outcome<Boolean>> =
        liveData(
            context = viewModelScope.coroutineContext + coroutineContext
        ) {
            isLoading(true)
            emit(SuspendComposeResult { deletePaymentMethod(uniqueId) })
            isLoading(false)
        }
}
