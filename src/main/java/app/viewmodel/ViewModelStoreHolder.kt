package app.viewmodel

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreHolder(val viewModelStore: ViewModelStore) {
    companion object {
        fun create(storeOwner: ViewModelStoreOwner): ViewModelStoreHolder {
            val viewModelStore = storeOwner.viewModelStore
            return ViewModelStoreHolder(viewModelStore)
        }
    }
}
