package com.weldaza.fma.core.di

import app.error.viewmodel.ErrorMessageViewModel
import deeplink.DeepLinkFactory
import deeplink.DeepLinkRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module of the home screen's support: the app's deep links and the error-message screen's state.
 */
fun createHomeModule(): Module = module {
    single<DeepLinkRepository> { DeepLinkFactory() }
    viewModel { ErrorMessageViewModel() }
}
