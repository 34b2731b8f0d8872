/*
 * Maps a review to its up-vote count, unchanged, for the upVotes LiveData.
 */
package com.weldaza.fma.feature.reviews.presentation

import androidx.arch.core.util.Function

import app.model.Review

class UpVotesMapper : Function<Review, Int> {
    override fun apply(input: Review): Int {
        return input.upVotes
    }
}
