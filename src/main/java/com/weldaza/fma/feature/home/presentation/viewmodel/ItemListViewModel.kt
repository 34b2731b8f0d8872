/*
 * Turns each posted NewVideos state into a list of SessionItemViewModel rows and merges every
 * row's message stream into one message LiveData. Each new state rebuilds all rows, after first
 * detaching the previous rows' message sources so that stale rows stop forwarding. refresh raises
 * a separate one-shot signal.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel

import com.weldaza.fma.core.functional.SingleLiveEvent
import com.weldaza.fma.core.functional.ValueEvent

import app.home.mapper.toVideoSession
import app.model.HomeState

class ItemListViewModel : ViewModel() {

    private val entities = MutableLiveData<HomeState.NewVideos>()

    // The items whose messages are forwarded now; a new list replaces them
    private var forwarded = emptyList<SessionItemViewModel>()

    /**
     * The mapping runs only while items has an active observer. messageSource is declared further
     * down, but the lambda reads it only when it runs, which is after construction.
     */
    val items: LiveData<List<SessionItemViewModel>> = entities.map { state ->
        forwarded.forEach { messageSource.removeSource(it.message) }
        state.videos.map { session ->
            SessionItemViewModel().apply {
                this.session = session.toVideoSession()
                // Forward each item's messages into this view model's message stream
                this@ItemListViewModel.messageSource.addSource(message, MessageForwarder(this@ItemListViewModel))
            }
        }.also { forwarded = it }
    }

    private val refreshSignal = SingleLiveEvent<Boolean>()
    val refreshing: LiveData<Boolean> = refreshSignal

    private val messageSource = ValueEvent<String>()
    val message: LiveData<String> = messageSource

    fun postEntity(entity: HomeState.NewVideos) {
        entities.postValue(entity)
    }

    fun refresh() {
        refreshSignal.postValue(true)
    }

    /**
     * Reposts each row's message so that it reaches observers of message.
     */
    private class MessageForwarder(private val viewModel: ItemListViewModel) : Observer<String> {
        override fun onChanged(t: String) {
            viewModel.messageSource.postValue(t)
        }
    }
}
