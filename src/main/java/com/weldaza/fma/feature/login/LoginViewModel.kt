/*
 * The sign-in runs in one coroutine on the IO dispatcher. It first updates the AuthSession with
 * the credentials, then passes the session's token to LoginUseCase. The outcome of those two steps
 * is posted to loginResult, the only state this view model exposes. The other constructor
 * dependencies are not read by the code shown here.
 */
package com.weldaza.fma.feature.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.AuthSession
import app.request.LoginRequest
import com.weldaza.fma.core.functional.DispatcherProvider
import com.weldaza.fma.core.functional.Outcome
import com.weldaza.fma.core.functional.SuspendComposeResult
import com.weldaza.fma.feature.authentication.domain.interactor.AuthNoOpInteractor
import com.weldaza.fma.feature.location.domain.interactor.GetWapGlobalSettings
import com.weldaza.fma.feature.login.domain.interactor.LocationLoginInteractor
import com.weldaza.fma.feature.login.domain.interactor.LoginNoOpInteractor
import com.weldaza.fma.feature.login.domain.interactor.LoginUseCase
import kotlinx.coroutines.launch

/**
 * The sign-in screen's state: a username and password open the member's session, whose token then completes the
 * sign-in; [loginResult] tells how it went (a wrong password fails with the server's refusal).
 */
class LoginViewModel(
    private val loginNoOpInteractor: LoginNoOpInteractor,
    private val loginUseCase: LoginUseCase,
    private val locationLoginInteractor: LocationLoginInteractor,
    private val authNoOpInteractor: AuthNoOpInteractor,
    private val getWapGlobalSettings: GetWapGlobalSettings,
    private val dispatcherProvider: DispatcherProvider,
    private val authSession: AuthSession,
) : ViewModel() {

    /**
     * This is written only with postValue, because the coroutine runs off the main thread and
     * setValue would need the main thread; observers get the read-only view below.
     */
    private val mutableLoginResult = MutableLiveData<Outcome<Unit>>()
    val loginResult: LiveData<Outcome<Unit>> = mutableLoginResult

    fun login(username: String, password: String) {
        // Because the coroutine lives in viewModelScope, a sign-in still running is cancelled when
        // the view model is cleared.
        viewModelScope.launch(dispatcherProvider.ioDispatcher) {
            mutableLoginResult.postValue(SuspendComposeResult {
                // The order matters here: the token is read only after updateSession returns.
                // checkNotNull turns a missing token into an IllegalStateException inside the
                // block, so null is never handed to loginUseCase.
                authSession.updateSession(LoginRequest(username, password))
                loginUseCase(checkNotNull(authSession.token))
            })
        }
    }
}
