package com.weldaza.fma.feature.login

import androidx.lifecycle.ViewModel
import com.weldaza.fma.feature.authentication.AuthState
import com.weldaza.fma.feature.authentication.domain.interactor.AuthInteractor

/** The account screen's view model. */
class AuthViewModel(
    private val authStateInteractor: AuthState,
    private val authInteractor: AuthInteractor,
) : ViewModel()
