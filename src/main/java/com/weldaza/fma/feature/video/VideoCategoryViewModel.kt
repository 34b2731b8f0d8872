/*
 * Loads one video category for the id given at construction and exposes the result as a single
 * Outcome.
 */
package com.weldaza.fma.feature.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.galrelor.videoplayer.data.remote.mapper.VideoFacet
import com.weldaza.fma.core.functional.Outcome
import com.weldaza.fma.core.functional.SuspendComposeResult
import com.weldaza.fma.feature.video.domain.interactor.VideoCategoryInteractor
import com.weldaza.fma.feature.video.domain.interactor.VideoSearchInteractor

/** A video category's screen: the category [categoryId] with its number of videos, and its videos. */
class VideoCategoryViewModel(
    private val categoryId: String,
    private val videoCategoryInteractor: VideoCategoryInteractor,
    private val videoSearchInteractor: VideoSearchInteractor,
) : ViewModel() {

    /**
     * The liveData builder runs the load when the LiveData is first observed and keeps the emitted
     * value, so a recreated view gets it without another call.
     */
    val category: LiveData<Outcome<VideoFacet>> = liveData {
        emit(SuspendComposeResult { videoCategoryInteractor(categoryId) })
    }
}
