package com.weldaza.fma.feature.reviews.presentation

import androidx.arch.core.util.Function

import app.model.Review

/**
 * Only the ends are trimmed; spacing and line breaks inside stay unchanged.
 */
class TrimmedTextMapper : Function<Review, String> {
    override fun apply(input: Review): String {
        // strips spaces and control characters at both ends
        return input.text.trim { it <= ' ' }
    }
}
