package com.weldaza.fma.feature.authentication

import app.repository.UserRepository

/** The signed-in state that the sign-in screens show, over the user's repository. */
class AuthState(private val userRepository: UserRepository)
