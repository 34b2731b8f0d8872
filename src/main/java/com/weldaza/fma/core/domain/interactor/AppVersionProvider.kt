/*
 * Returns a fixed version string prefixed with "v", ignoring any input, even null.
 */
package com.weldaza.fma.core.domain.interactor

import app.model.Transformer

import kotlin.Unit

class AppVersionProvider : Transformer<Unit, String> {

    override fun invoke(input: Unit?): String {
        return "v5.3.3"
    }
}
