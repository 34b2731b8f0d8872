/*
 * Reusable lambda that always throws a plain-text 401 HttpErrorResult; its Nothing type lets it
 * end any expression.
 */
package com.weldaza.fma.core.data.remote.service

import http.HttpErrorResult

internal object ThrowUnauthorizedLambda : () -> Nothing {
    override fun invoke(): Nothing =
        throw HttpErrorResult(
            401,
            "text/plain",
            "User was not available"
        )

}
