/*
 * Exposes the selected studio's video catalog, fetched through VideoCatalogInteractor, as a single
 * Outcome that the category list observes.
 */
package com.weldaza.fma.feature.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.galrelor.videoplayer.data.remote.mapper.VideoFacet
import com.weldaza.fma.core.functional.Outcome
import com.weldaza.fma.core.functional.SuspendComposeResult
import com.weldaza.fma.feature.video.domain.interactor.VideoCatalogInteractor
import com.weldaza.fma.feature.video.domain.interactor.VideoCommentInteractor
import com.weldaza.fma.feature.video.domain.interactor.VideoDownloadInteractor
import com.weldaza.fma.feature.video.domain.interactor.VideoFavoriteInteractor
import com.weldaza.fma.feature.video.domain.interactor.VideoQueueInteractor
import com.weldaza.fma.feature.video.domain.interactor.VideoSearchInteractor

/** The video tab: the selected studio's videos by category. */
class VideoListViewModel(
    private val videoCatalogInteractor: VideoCatalogInteractor,
    private val videoSearchInteractor: VideoSearchInteractor,
    private val videoFavoriteInteractor: VideoFavoriteInteractor,
    private val videoQueueInteractor: VideoQueueInteractor,
    private val videoCommentInteractor: VideoCommentInteractor,
    private val videoDownloadInteractor: VideoDownloadInteractor,
) : ViewModel() {

    /**
     * The liveData block starts when the first observer becomes active. Once it completes, later
     * observers do not run it again, so the catalog is fetched once per view model unless the
     * block is cancelled before it finishes.
     */
    val facets: LiveData<Outcome<List<VideoFacet>>> = liveData {
        emit(SuspendComposeResult { videoCatalogInteractor() })
    }
}
