package com.weldaza.fma.core.di

import access.AccessParams
import access.SessionInfo
import app.repository.CatalogRepository
import com.weldaza.fma.core.data.CatalogRepositoryImpl
import com.weldaza.fma.core.feature.auth.data.cache.service.AccessTokenStorage
import com.weldaza.fma.feature.buy.BuyViewModel
import com.weldaza.fma.feature.buy.domain.interactor.GetHasContracts
import dataservice.MbDataService
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import sales.createSalesApi

/**
 * Koin module of the point of sale: the sales API over the app's Volley queue, signed with the stored access
 * token; the shop's catalog; whether a site sells contracts; the shop's view model.
 */
fun createBuyModule(): Module = module {
    single { AccessParams { SessionInfo(get<AccessTokenStorage>().getToken()?.accessToken.orEmpty()) } }
    single { createSalesApi(androidApplication(), get(), get<MbDataService>().requestQueue) }
    single<CatalogRepository> { CatalogRepositoryImpl(get(), get()) }
    factory { GetHasContracts(get()) }
    viewModel { BuyViewModel(androidApplication(), get(), get(), get(), get()) }
}
