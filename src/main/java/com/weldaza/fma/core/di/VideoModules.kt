package com.weldaza.fma.core.di

import com.galrelor.videoplayer.di.contentManagementBaseUrlQualifier
import com.galrelor.videoplayer.di.createVideoPlayerModule
import com.galrelor.videoplayer.di.createVirtualWellnessDatabase
import com.galrelor.videoplayer.di.virtualWellnessBaseUrlQualifier
import com.weldaza.fma.feature.video.domain.interactor.GetCurrentDateTime
import com.weldaza.fma.feature.video.domain.interactor.GetVideoPlayerStateFlow
import com.weldaza.fma.feature.video.domain.interactor.SendVideoEvent
import com.weldaza.ohmsantihyogasingapore.R
import config.ConfigProvider
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import video.VideoRepository
import com.galrelor.videoplayer.di.createNetworkModule as createVideoNetworkModule

/**
 * The video feature: the video player's network and player modules, and the video interactors and view models.
 * The duplicate declaration [VideoDiModule] comes first; the fuller factories below replace its definitions
 * of the same types, and it adds the interactors that only it declares.
 */
fun videoModule(): Module = module {
    // The included modules supply the video network and player definitions, and the player module
    // is given the app name resource id.
    includes(createVideoNetworkModule(okHttpQualifier()), createVideoPlayerModule(R.string.app_name))
    // This must stay above the factories below, because for a type declared twice the later
    // definition wins.
    VideoDiModule(this)
    single(definition = VideoCommentInteractorFactory)
    single(definition = PlaybackTimerInteractorFactory)
    single(definition = ExoPlayerInteractorFactory)
    single(definition = PlayerControlInteractorFactory)
    // Also registered as VideoRepository, so users of that type get this same single instance.
    single(definition = VideoRepositoryInteractorFactory) bind VideoRepository::class
    single(definition = VideoDownloadInteractorFactory)
    single(definition = TrackVideoEventsFactory)
    // View models get a new instance per view model owner, unlike the singles in this module.
    viewModel(definition = VideoListViewModelFactory)
    viewModel(definition = VideoDetailViewModelFactory)
    viewModel(definition = VideoPlayerViewModelFactory)
    single(definition = VideoFavoriteInteractorFactory)
    viewModel(definition = VideoCategoryViewModelFactory)
    single(definition = UpdateLastKnownVideoStateFactory)
    single(definition = VideoDataSourceFactory)
    single(definition = VideoSearchInteractorFactory)
    single(definition = VideoQueueInteractorFactory)
    // both video back ends are reached under the app's one back-end setting
    single(virtualWellnessBaseUrlQualifier) { get<ConfigProvider>().backendUrl.toString() }
    single(contentManagementBaseUrlQualifier) { get<ConfigProvider>().backendUrl.toString() }
    // Builds one database instance for the whole container, using the application context.
    single { createVirtualWellnessDatabase(androidContext()) }
    single { GetCurrentDateTime() }
    single { GetVideoPlayerStateFlow(get(), get()) }
    single { SendVideoEvent(get(), get()) }
}
