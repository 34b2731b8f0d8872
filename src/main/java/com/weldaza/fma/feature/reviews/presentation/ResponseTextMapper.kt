/*
 * Returns the studio response's text, or an empty string when there is no Responded state,
 * response or text.
 */
package com.weldaza.fma.feature.reviews.presentation

import androidx.arch.core.util.Function

import app.model.Review
import app.model.ResponseState

class ResponseTextMapper : Function<Review, String> {
    override fun apply(input: Review): String {
        return (input.responseState as? ResponseState.Responded)?.response?.responseText.orEmpty()
    }
}
