/*
 * Pairs a user entity with the state of its visit count.
 */
package com.weldaza.fma.feature.profile.domain

import app.model.UserEntity

data class UserInfoWithVisitCountState(
    val userEntity: UserEntity,
    val visitsCountState: VisitsCountState
)
