/*
 * Maps a review to its rating, unchanged, for use in a LiveData map.
 */
package com.weldaza.fma.feature.reviews.presentation

import androidx.arch.core.util.Function

import app.model.Review

class RatingValueMapper : Function<Review, Int> {
    override fun apply(input: Review): Int {
        return input.rating
    }
}
