package com.weldaza.fma.feature.authentication.domain.interactor

import com.google.gson.Gson
import com.weldaza.fma.core.data.remote.service.UserApi
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId

/** Account creation at the selected site through the user API. */
class AuthInteractor(
    private val userApi: UserApi,
    private val getSelectedLocationSubscriberId: GetSelectedLocationSubscriberId,
    private val gson: Gson,
)
