/*
 * Splits each posted WelcomeMessage into two LiveData streams, its title and its body used as the
 * subtitle. Both derive from the same source, so they change together.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel

import app.model.HomeState

class TitleViewModel : ViewModel() {

    private val entities = MutableLiveData<HomeState.WelcomeMessage>()

    /**
     * Each mapping is evaluated only while it has an active observer.
     */
    val titles: LiveData<String> = entities.map(ExtractTitle()::apply)

    val subtitles: LiveData<String> = entities.map(ExtractSubtitle()::apply)

    /**
     * postValue accepts calls from any thread. If several posts arrive before delivery, only the
     * last one is delivered.
     */
    fun postEntity(entity: HomeState.WelcomeMessage) {
        entities.postValue(entity)
    }

    class ExtractTitle : Function<HomeState.WelcomeMessage, String> {
        override fun apply(input: HomeState.WelcomeMessage): String {
            return input.title
        }
    }

    class ExtractSubtitle : Function<HomeState.WelcomeMessage, String>  {
        override fun apply(input: HomeState.WelcomeMessage): String {
            return input.body
        }
    }
}
