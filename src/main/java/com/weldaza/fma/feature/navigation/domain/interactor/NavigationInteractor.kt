package com.weldaza.fma.feature.navigation.domain.interactor

/** The app start's navigation step. */
class NavigationInteractor
