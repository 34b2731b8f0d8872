/*
 * Formats the response date with ReviewDateFormatter. The result is an empty string when there is
 * no Responded state, response or date, so bound text is cleared.
 */
package com.weldaza.fma.feature.reviews.presentation

import androidx.arch.core.util.Function

import util.ReviewDateFormatter

import app.model.Review
import app.model.ResponseState

class ResponseDateMapper : Function<Review, String> {
    override fun apply(input: Review): String {
        return (input.responseState as? ResponseState.Responded)?.response?.respondedDate?.let {
            ReviewDateFormatter.format(it)
        }.orEmpty()
    }

}
