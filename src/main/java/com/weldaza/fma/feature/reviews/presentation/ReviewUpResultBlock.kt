package com.weldaza.fma.feature.reviews.presentation

import app.review.params.ReviewVoteUpParam

@Suppress("MemberVisibilityCanBePrivate")
internal class ReviewUpResultBlock internal constructor(
    private val viewModel: ReviewDetailsViewModel
) : suspend () -> Unit? {

    // Yields null when there is no review to vote on
    override suspend operator fun invoke(): Unit? {
        val id = viewModel.review.value?.id ?: return null
        viewModel.reviewVoteUp(ReviewVoteUpParam(id))
        // Unit marks a vote that was sent, so callers can tell it from null.
        return Unit
    }
}
