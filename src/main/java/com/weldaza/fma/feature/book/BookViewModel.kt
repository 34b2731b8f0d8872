package com.weldaza.fma.feature.book

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.booking.params.GetSubscriberTabsParam
import app.model.Tab
import com.weldaza.fma.feature.book.domain.interactor.GetSubscriberTabs
import kotlinx.coroutines.flow.catch

/** The Book screen: the chosen gym's schedule tabs, in the gym's order (none while they can't be loaded). */
class BookViewModel(getSubscriberTabs: GetSubscriberTabs) : ViewModel() {
    val tabs: LiveData<List<Tab>> = getSubscriberTabs(GetSubscriberTabsParam()).catch { }.asLiveData()
}
