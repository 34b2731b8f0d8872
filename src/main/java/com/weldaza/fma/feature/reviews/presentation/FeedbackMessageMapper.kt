/*
 * Chooses a string resource id from the user's vote type on a review.
 */
package com.weldaza.fma.feature.reviews.presentation

import androidx.arch.core.util.Function

import app.model.VoteType

import com.weldaza.ohmsantihyogasingapore.R

class FeedbackMessageMapper : Function<VoteType, Int> {
    override fun apply(input: VoteType): Int {
        return when (input) {
            // Either vote shows the thanks text; any other value, Author included, gets the
            // helpful-query prompt.
            VoteType.DownVote, VoteType.UpVote -> R.string.feedback_thanks
            else -> R.string.rating_helpful_query
        }
    }
}
