package com.weldaza.fma.feature.reviews.presentation

import androidx.arch.core.util.Function

import app.model.Review

class ReviewContentMapper : Function<Review, Int> {
    override fun apply(input: Review): Int {
        return input.upVotes
    }
}
