package com.weldaza.fma.feature.navigation.domain.interactor

import com.galrelor.data.services.MBAuthWrapper

/** The signed-in member's id as the spot-reservation service knows the member; null when signed out. */
class GetUniqueId(private val authWrapper: MBAuthWrapper) {
    operator fun invoke(): String? = authWrapper.getUser()?.id?.toString()
}
