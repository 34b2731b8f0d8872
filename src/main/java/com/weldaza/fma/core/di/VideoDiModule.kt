/*
 * Wires the video feature into Koin: VideoDiModule is a function object that takes a Koin Module
 * and adds the feature's definitions to it. The data source, playback timer and interactors become
 * singletons, and four view models are declared with the viewModel DSL. Each constructor argument
 * is resolved from the graph by its parameter type through get(), so every such type must be
 * registered in this module or in another one loaded into the same Koin container.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.VideoCategoryViewModel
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
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Because the object implements (Module) -> Unit, callers can apply it like a lambda:
 * VideoDiModule(module) adds these definitions to that module.
 */
internal object VideoDiModule : (Module) -> Unit {
    override operator fun invoke(module: Module) = defineModule(module)

    /**
     * Registers the video interactors as singles and the video view models as factories.
     */
    private fun defineModule(module: Module) {
        // Koin builds a single on its first request and then hands that same instance to every
        // later consumer, so these interactors share state across screens.
        module.single {
            ExoPlayerInteractor(get())
        }

        module.single {
            PlaybackTimer()
        }

        module.single {
            VideoDataSource(get())
        }

        module.single {
            PlayerControlInteractor(get(), get(), get())
        }

        module.single {
            // Each get() is matched to the type of the constructor parameter in its position, so
            // adding or reordering parameters needs no change here as long as every new type is
            // registered.
            TrackVideoEvents(get(), get(), get(), get(), get(), get())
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
            VideoCatalogInteractor(get(), get())
        }

        module.single {
            VideoCategoryInteractor(get(), get())
        }

        module.single {
            VideoCommentInteractor(get())
        }

        module.single {
            // This definition and the one for VideoFavoritesSyncInteractor take no dependencies,
            // so their construction cannot fail on resolution.
            VideoDownloadInteractor()
        }

        module.single {
            VideoQueueInteractor(get())
        }

        module.single {
            VideoRepositoryInteractor(get())
        }

        module.single {
            VideoFavoritesSyncInteractor()
        }

        // view models: factory definitions flagged for the view model store
        module.viewModel {
            VideoListViewModel(get(), get(), get(), get(), get(), get())
        }

        module.viewModel {
            VideoDetailViewModel(get())
        }

        // parameters.get() reads the first value the injection site passes with parametersOf. If
        // the caller passes nothing, resolution fails at runtime, while the remaining nine
        // arguments come from the graph.
        module.viewModel { parameters ->
            VideoPlayerViewModel(parameters.get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
        }

        // This uses the same call-site parameter pattern as the player view model, with the first
        // constructor argument supplied by the caller and the other two resolved from the graph.
        module.viewModel { parameters ->
            VideoCategoryViewModel(parameters.get(), get(), get())
        }
    }
}
