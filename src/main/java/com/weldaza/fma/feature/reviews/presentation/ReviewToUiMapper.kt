/*
 * Wraps the toUi extension as a Function so a review maps to its ReviewUi model.
 */
package com.weldaza.fma.feature.reviews.presentation

import androidx.arch.core.util.Function

import app.model.Review

import ui.ReviewUi
import ui.toUi

class ReviewToUiMapper : Function<Review, ReviewUi> {
    override fun apply(input: Review): ReviewUi {
        return input.toUi()
    }
}
