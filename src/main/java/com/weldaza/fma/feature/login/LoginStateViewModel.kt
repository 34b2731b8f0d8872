package com.weldaza.fma.feature.login

import androidx.lifecycle.ViewModel
import com.weldaza.fma.feature.authentication.AuthState
import com.weldaza.fma.feature.login.domain.interactor.LoginStatusInteractor

/** The sign-in state screen's view model. */
class LoginStateViewModel(
    private val loginStateInteractor: LoginStatusInteractor,
    private val authStateInteractor: AuthState,
) : ViewModel()
