package com.weldaza.fma.feature.login.domain.interactor

/** The sign-in client's Basic header and its decoder. */
class LoginHeaderInteractor(
    private val authHeader: String,
    private val base64Decoder: (String) -> ByteArray,
)
