/*
 * Returns a fixed numeric version code, ignoring any input, even null.
 */
package com.weldaza.fma.core.domain.interactor

import app.model.Transformer

import kotlin.Unit

class VersionCodeProvider : Transformer<Unit, Long> {

    override fun invoke(input: Unit?): Long {
        return 530300L
    }
}
