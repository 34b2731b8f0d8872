/*
 * Uses the review's visit name as its title, unchanged.
 */
package com.weldaza.fma.feature.reviews.presentation

import androidx.arch.core.util.Function

import app.model.Review

class ReviewTitleMapper : Function<Review, String> {
    override fun apply(input: Review): String {
        return input.visitName
    }
}
