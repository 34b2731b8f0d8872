/*
 * Turns a posted location into a title: setEntity posts the entity, and title maps it to its
 * location name once the post is dispatched.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.model.LocationEntity

class EntityTitleViewModel: ViewModel() {

    private val entity = MutableLiveData<LocationEntity>()
    val title: LiveData<String> = entity.map { it.locationName }

    fun setEntity(entity: LocationEntity) {
        this.entity.postValue(entity)
    }

}
