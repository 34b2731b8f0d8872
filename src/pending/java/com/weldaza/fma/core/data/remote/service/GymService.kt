package com.weldaza.fma.core.data.remote.service

import app.api.model.CheckUser
import app.api.model.GymData
import app.api.model.GymInfo
import xf.f_2
import xf.s_2
import xf.t_2

interface GymService {
    @f_2("/api2/gym/{gymId}")
    suspend fun getGym(@s_2("gymId") gymId: Int): GymInfo

    @f_2("/api2/all_gym/{ownerId}")
    suspend fun getAllGyms(@s_2("ownerId") ownerId: Int): List<GymData>

    @f_2("/api2/check_user/{ownerId}")
    suspend fun checkUser(
        @s_2("ownerId") ownerId: Int,
        @t_2("appVersion") appVersion: String,
        @t_2("build") build: Long
    ): CheckUser
}
