package com.weldaza.fma.feature.book

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.booking.params.GetSubscriberTabsParam
import app.model.ClassEntity
import app.model.Tab
import app.repository.ClassRepository
import com.weldaza.fma.feature.book.domain.interactor.GetSubscriberTabs
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocation
import kotlinx.coroutines.flow.catch

/**
 * The Book screen: the chosen gym's schedule tabs, in the gym's order (none while they can't be loaded), and the
 * classes of the chosen tab: a classes tab's type groups at the gym's site; the other tabs list none.
 */
class BookViewModel(
    getSubscriberTabs: GetSubscriberTabs,
    private val classRepository: ClassRepository,
    private val getSelectedLocation: GetSelectedLocation,
) : ViewModel() {
    val tabs: LiveData<List<Tab>> = getSubscriberTabs(GetSubscriberTabsParam()).catch { }.asLiveData()

    val selectedTab = MutableLiveData<Tab>()
    val classes: LiveData<List<ClassEntity>> = selectedTab.switchMap { tab ->
        liveData {
            val groupIds = (tab as? Tab.TabClasses)?.groupIds
            emit(groupIds?.let { runCatching { classRepository.fetchClasses(getSelectedLocation().siteId, it) }.getOrNull() }.orEmpty())
        }
    }
}
