package com.weldaza.fma.feature.home.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.weldaza.fma.core.functional.SingleLiveEvent
import video.VideoSession

/** One video of the home screen's new-videos row, with the messages that it shows. */
class SessionItemViewModel : ViewModel() {
    var session: VideoSession? = null

    val message: LiveData<String> = SingleLiveEvent()
}
