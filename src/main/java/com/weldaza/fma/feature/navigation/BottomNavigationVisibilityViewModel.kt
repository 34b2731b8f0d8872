/*
 * Holds a single visibility flag for the bottom navigation, which starts out visible.
 */
package com.weldaza.fma.feature.navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class BottomNavigationVisibilityViewModel: ViewModel() {
    private val mutableVisible = MutableLiveData(true)
    val visible: LiveData<Boolean> = mutableVisible

    /**
     * Assigns .value, so it must be called on the main thread.
     */
    fun setVisible(value: Boolean) {
        mutableVisible.value = value
    }
}
