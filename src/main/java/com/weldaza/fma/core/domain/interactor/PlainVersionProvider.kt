/*
 * Returns a fixed version string without a prefix, ignoring any input, even null.
 */
package com.weldaza.fma.core.domain.interactor

import app.model.Transformer

import kotlin.Unit

internal class PlainVersionProvider : Transformer<Unit, String> {

    override fun invoke(input: Unit?): String {
        return "5.3.3"
    }
}
