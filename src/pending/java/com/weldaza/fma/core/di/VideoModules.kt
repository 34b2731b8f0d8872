package com.weldaza.fma.core.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

fun videoModule(): Module = module {
    single(definition = VideoStateInteractorFactory)
    single(definition = PlaybackTimerInteractorFactory)
    single(definition = ExoPlayerInteractorFactory)
    single(definition = PlayerControlInteractorFactory)
    single(definition = VideoRepositoryInteractorFactory)
    single(definition = VideoSelectionInteractorFactory)
    single(definition = PlaybackSessionInteractorFactory)
    viewModel(definition = VideoListViewModelFactory)
    viewModel(definition = VideoDetailViewModelFactory)
    viewModel(definition = VideoPlayerViewModelFactory)
    single(definition = VideoFavoriteInteractorFactory)
    viewModel(definition = VideoCategoryViewModelFactory)
    single(definition = VideoHistoryInteractorFactory)
    single(definition = VideoCatalogInteractorFactory)
    single(definition = VideoSearchInteractorFactory)
    single(definition = VideoQueueInteractorFactory)
}
