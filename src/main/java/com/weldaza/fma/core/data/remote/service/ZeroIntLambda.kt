/*
 * Shared stateless lambda that always returns 0 when invoked.
 */
package com.weldaza.fma.core.data.remote.service

internal object ZeroIntLambda : () -> Int {
    override fun invoke(): Int = 0
}
