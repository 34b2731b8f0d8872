/*
 * True only when the response state is Responded; any other response state maps to false.
 */
package com.weldaza.fma.feature.reviews.presentation

import androidx.arch.core.util.Function

import app.model.Review
import app.model.ResponseState

class HasResponseMapper : Function<Review, Boolean> {
    override fun apply(input: Review): Boolean {
        return input.responseState is ResponseState.Responded
    }
}
