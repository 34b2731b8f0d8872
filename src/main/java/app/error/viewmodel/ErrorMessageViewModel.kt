/*
 * Keeps the error screen's arguments in one LiveData and derives each displayed value from it with
 * map. One showError call therefore updates the title, subtitle, icon, message and visibility
 * flags together. showNetworkError builds arguments with the network-unavailable title and the
 * dismiss control shown. Dismissal requests go through a SingleLiveEvent that is exposed read-only
 * as dismissEvent.
 */
package app.error.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import app.error.model.ErrorMessageArgs
import com.weldaza.fma.core.functional.SingleLiveEvent
import com.weldaza.ohmsantihyogasingapore.R

class ErrorMessageViewModel : ViewModel() {

    private val argsLiveData = MutableLiveData<ErrorMessageArgs>()

    val titleResId: LiveData<Int> = argsLiveData.map { it.titleResId }

    val subtitleResId: LiveData<Int> = argsLiveData.map { it.subtitleResId }

    val iconResId: LiveData<Int> = argsLiveData.map { it.iconResId }

    /**
     * Hidden when the message resource is the empty_message placeholder; detailVisible applies the
     * same test.
     */
    val messageVisible: LiveData<Boolean> = argsLiveData.map { it.messageResId != R.string.empty_message }

    val messageResId: LiveData<Int> = argsLiveData.map { it.messageResId }

    val detailVisible: LiveData<Boolean> = argsLiveData.map { it.messageResId != R.string.empty_message }

    val dismissVisible: LiveData<Boolean> = argsLiveData.map { it.dismissVisible }

    private val dismissTrigger = SingleLiveEvent<Boolean>()

    val dismissEvent: LiveData<Boolean> = dismissTrigger

    private val retryTrigger = SingleLiveEvent<Boolean>()

    fun triggerDismiss() {
        dismissTrigger.postValue(true)
    }

    fun showNetworkError() {
        showError(ErrorMessageArgs(
                titleResId = R.string.generic_error_message_network_unavailable,
                dismissVisible = true
        ))
    }

    fun triggerDismissNow() {
        dismissTrigger.postValue(true)
    }

    fun showError(args: ErrorMessageArgs) {
        // postValue can be called from any thread; observers receive the value on the main thread,
        // and rapid successive posts may deliver only the last.
        argsLiveData.postValue(args)
    }
}
