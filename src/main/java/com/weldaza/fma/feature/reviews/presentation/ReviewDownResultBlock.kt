/*
 * Suspend action that sends a down-vote for the review the details view model currently holds.
 */
package com.weldaza.fma.feature.reviews.presentation

import app.review.params.ReviewVoteDownParam

@Suppress("MemberVisibilityCanBePrivate")
internal class ReviewDownResultBlock internal constructor(
    private val viewModel: ReviewDetailsViewModel
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        // Throws IllegalArgumentException when no review (or no id) is loaded, so no vote is sent.
        val id = viewModel.review.value?.id ?: throw IllegalArgumentException()
        viewModel.reviewVoteDown(ReviewVoteDownParam(id))
    }
}
