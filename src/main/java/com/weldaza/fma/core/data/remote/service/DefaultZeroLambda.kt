package com.weldaza.fma.core.data.remote.service

internal object DefaultZeroLambda : () -> Int {
    override fun invoke(): Int = 0
}
