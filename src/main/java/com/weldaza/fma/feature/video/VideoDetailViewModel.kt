/*
 * Turns the id given to show into one load of that video through VideoDetailInteractor, exposed as
 * an Outcome.
 */
package com.weldaza.fma.feature.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.weldaza.fma.core.functional.Outcome
import com.weldaza.fma.core.functional.SuspendComposeResult
import com.weldaza.fma.feature.video.domain.interactor.VideoDetailInteractor
import com.weldaza.fma.feature.video.presentation.VideoPlayerView

/** A video's detail screen: the video [show] asks for, with its title, teacher, duration and description. */
class VideoDetailViewModel(private val videoDetailInteractor: VideoDetailInteractor) : ViewModel() {

    private val videoId = MutableLiveData<String>()

    /**
     * distinctUntilChanged drops a repeat of the same id, so showing the current video again does
     * not fetch it again. A new id switches to a fresh load, and the old load's result is no
     * longer delivered.
     */
    val video: LiveData<Outcome<VideoPlayerView>> = videoId.distinctUntilChanged().switchMap { id ->
        liveData { emit(SuspendComposeResult { videoDetailInteractor(id) }) }
    }

    fun show(videoId: String) {
        this.videoId.value = videoId
    }
}
