package com.weldaza.fma.core.data.remote.service

interface UserService {

    @xf.f_2("users")
    suspend fun lookupEmail(
        @xf.t_2("email") email: String,
    )
}
