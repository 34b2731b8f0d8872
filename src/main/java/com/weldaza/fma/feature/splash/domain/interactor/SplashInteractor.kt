package com.weldaza.fma.feature.splash.domain.interactor

import datasource.SplashDataSource

/** The splash screen's own step of the start. */
class SplashInteractor(private val dataSource: SplashDataSource)
