package com.weldaza.fma.core.data.remote.service

import exception.HttpException

internal object ThrowUnauthorizedLambda : () -> Nothing {
    override fun invoke(): Nothing =
        throw HttpException(
            401,
            "text/plain",
            "User was not available"
        )

}
