package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.VideoAnalytics
import com.weldaza.fma.feature.video.VideoDetailViewModel
import com.weldaza.fma.feature.video.VideoListViewModel
import com.weldaza.fma.feature.video.VideoPlayerViewModel
import com.weldaza.fma.feature.video.domain.VideoDataSource
import com.weldaza.fma.feature.video.domain.interactor.ExoPlayerInteractor
import com.weldaza.fma.feature.video.domain.interactor.PlaybackTimer
import com.weldaza.fma.feature.video.domain.interactor.PlayerControlInteractor
import com.weldaza.fma.feature.video.domain.interactor.TrackVideoEvents
import com.weldaza.fma.feature.video.domain.interactor.UpdateLastKnownVideoState
import com.weldaza.fma.feature.video.domain.interactor.VideoCatalogInteractor
import com.weldaza.fma.feature.video.domain.interactor.VideoCategoryInteractor
import com.weldaza.fma.feature.video.domain.interactor.VideoCommentInteractor
import com.weldaza.fma.feature.video.domain.interactor.VideoDetailInteractor
import com.weldaza.fma.feature.video.domain.interactor.VideoDownloadInteractor
import com.weldaza.fma.feature.video.domain.interactor.VideoFavoriteInteractor
import com.weldaza.fma.feature.video.domain.interactor.VideoFavoritesSyncInteractor
import com.weldaza.fma.feature.video.domain.interactor.VideoProgressInteractor
import com.weldaza.fma.feature.video.domain.interactor.VideoQueueInteractor
import com.weldaza.fma.feature.video.domain.interactor.VideoRepositoryInteractor

internal object VideoDiModule : (kf.a_2) -> Unit {
    override operator fun invoke(module: kf.a_2) = defineModule(module)

    /**
     * Registers the video interactors as singles and the video view models as factories.
     */
    private fun defineModule(module: kf.a_2) {
        module.single {
            ExoPlayerInteractor()
        }

        module.single {
            PlaybackTimer()
        }

        module.single {
            VideoDataSource()
        }

        module.single {
            PlayerControlInteractor()
        }

        module.single {
            TrackVideoEvents()
        }

        module.single {
            VideoProgressInteractor(get(), get())
        }

        module.single {
            VideoFavoriteInteractor(get())
        }

        module.single {
            UpdateLastKnownVideoState(get())
        }

        module.single {
            VideoDetailInteractor(get(), get())
        }

        module.single {
            VideoCatalogInteractor()
        }

        module.single {
            VideoCategoryInteractor()
        }

        module.single {
            VideoCommentInteractor()
        }

        module.single {
            VideoDownloadInteractor()
        }

        module.single {
            VideoQueueInteractor()
        }

        module.single {
            VideoRepositoryInteractor()
        }

        module.single {
            VideoFavoritesSyncInteractor()
        }

        // view models: factory definitions flagged for the view model store
        ze.a_2.a(module.factory {
            VideoListViewModel()
        })

        ze.a_2.a(module.factory {
            VideoDetailViewModel()
        })

        ze.a_2.a(module.factory {
            VideoPlayerViewModel()
        })

        ze.a_2.a(module.factory {
            VideoAnalytics()
        })
    }
}
