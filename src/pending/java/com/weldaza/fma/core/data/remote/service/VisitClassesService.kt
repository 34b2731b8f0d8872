package com.weldaza.fma.core.data.remote.service

import request.SignInVisitRequest
import xf.a_2
import xf.i_2
import xf.p_2
import xf.s_2

interface VisitClassesService {
    @p_2("/Users/Visits/{visitId}/Classes")
    suspend fun signInVisit(
        @i_2("SiteId") siteId: String,
        @s_2("visitId") visitId: Long,
        @a_2 signInVisit: SignInVisitRequest
    )
}
