package com.weldaza.fma.core.di

import app.error.viewmodel.ErrorMessageViewModel
import app.repository.VisitCache
import com.weldaza.fma.core.data.VisitCacheImpl
import com.weldaza.fma.core.data.cache.HomeModuleCache
import com.weldaza.fma.feature.home.presentation.viewmodel.DeepLinkViewModel
import com.weldaza.fma.feature.home.presentation.viewmodel.ItemListViewModel
import com.weldaza.fma.feature.home.presentation.viewmodel.LastVisitViewModel
import com.weldaza.fma.feature.home.presentation.viewmodel.NextVisitViewModel
import com.weldaza.fma.feature.home.presentation.viewmodel.TitleViewModel
import deeplink.DeepLinkFactory
import deeplink.DeepLinkRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module of the home screen: its modules (the member API's, kept in the home-module cache), the view models of
 * its cards (next and last visit, welcome title, new videos, deep link), the app's deep links and the error-message
 * screen's state.
 */
fun createHomeModule(): Module = module {
    single { HomeModuleCache() }
    single<VisitCache> { VisitCacheImpl(get(), get()) }
    single<DeepLinkRepository> { DeepLinkFactory() }
    viewModel { ErrorMessageViewModel() }
    viewModel { NextVisitViewModel(get(), get()) }
    viewModel { LastVisitViewModel(get()) }
    viewModel { TitleViewModel() }
    viewModel { ItemListViewModel() }
    viewModel { DeepLinkViewModel(get()) }
}
