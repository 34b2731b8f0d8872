package com.weldaza.fma.core.functional

import androidx.lifecycle.MediatorLiveData

/**
 * A LiveData that takes on the values of the sources added to it (a list's items' messages gathered into one stream).
 */
class ValueEvent<T> : MediatorLiveData<T>()
