/*
 * Maps a review to its creation date as text, leaving all formatting to ReviewDateFormatter.
 */
package com.weldaza.fma.feature.reviews.presentation

import androidx.arch.core.util.Function

import util.ReviewDateFormatter

import app.model.Review

class FormattedDateMapper : Function<Review, String> {
    override fun apply(input: Review): String {
        return ReviewDateFormatter.format(input.createdDate)
    }
}
