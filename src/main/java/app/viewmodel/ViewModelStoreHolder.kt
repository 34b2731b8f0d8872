/*
 * Wraps a ViewModelStore, and create takes it from any ViewModelStoreOwner, such as an activity or
 * fragment.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreHolder(val viewModelStore: ViewModelStore) {
    companion object {
        fun create(storeOwner: ViewModelStoreOwner): ViewModelStoreHolder {
            return ViewModelStoreHolder(storeOwner.viewModelStore)
        }
    }
}
