/*
 * Keeps two sources as LiveData, the review and the signed-in user's relation to it. Every screen
 * value is mapped from one of them. refresh is the single place both are set. Loads and votes run
 * in viewModelScope through launchReporting, which posts any failure to failure and, on success,
 * the event it was given.
 */
package com.weldaza.fma.feature.reviews.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.model.Review
import app.model.VoteType
import app.review.params.GetReviewParam
import app.review.params.GetUserRelationToReviewParam
import app.review.params.ReviewVoteDownParam
import app.review.params.ReviewVoteUpParam
import com.weldaza.fma.core.functional.Outcome
import com.weldaza.fma.core.functional.SuspendComposeResult
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import com.weldaza.fma.feature.reviews.domain.interactor.GetReview
import com.weldaza.fma.feature.reviews.domain.interactor.GetUserRelationToReview
import com.weldaza.fma.feature.reviews.domain.interactor.ReviewVoteDown
import com.weldaza.fma.feature.reviews.domain.interactor.ReviewVoteUp
import kotlinx.coroutines.launch

/**
 * A review's details: the review with the studio's response, the signed-in user's relation to it (its author, or
 * voted up or down) and voting on it. After a vote the review and the relation are loaded again.
 */
class ReviewDetailsViewModel(
    private val getUserLoginStatus: GetUserLoginStatus,
    private val voteUp: ReviewVoteUp,
    private val voteDown: ReviewVoteDown,
    private val getRelation: GetUserRelationToReview,
    private val getReview: GetReview,
) : ViewModel() {

    /**
     * Written only by refresh with postValue, so it can be set from a coroutine on any thread. The
     * review property is its read-only view.
     */
    private val reviewInput = MutableLiveData<Review>()
    val review: LiveData<Review> = reviewInput

    private val relationInput = MutableLiveData<VoteType>()
    val relation: LiveData<VoteType> = relationInput

    /**
     * Carries one-off outcomes. A new observer receives the last posted event again.
     */
    private val eventInput = MutableLiveData<ReviewDetailsEvent>()
    val events: LiveData<ReviewDetailsEvent> = eventInput

    private val failureInput = MutableLiveData<Throwable>()
    val failure: LiveData<Throwable> = failureInput

    /**
     * Each mapped value recomputes when review gets a new value, but only while it has an active
     * observer.
     */
    val reviewUi = review.map(ReviewToUiMapper()::apply)
    val text = review.map(TrimmedTextMapper()::apply)
    val date = review.map(FormattedDateMapper()::apply)
    val upVotes = review.map(UpVotesMapper()::apply)
    val hasResponse = review.map(HasResponseMapper()::apply)
    val responseText = review.map(ResponseTextMapper()::apply)
    val responseDate = review.map(ResponseDateMapper()::apply)

    /**
     * These change only when refresh posts a new relation, after a load or a vote.
     */
    val isAuthor = relation.map(IsAuthorMapper()::apply)
    val canVote = relation.map(IsNotAuthorMapper()::apply)
    val isUpVote = relation.map(IsUpVoteMapper()::apply)
    val isDownVote = relation.map(IsDownVoteMapper()::apply)
    val feedbackMessageResId = relation.map(FeedbackMessageMapper()::apply)

    /**
     * Opened is posted only after the first refresh succeeds. On failure only the error is posted.
     */
    fun loadReview(reviewId: Long) = launchReporting(ReviewDetailsEvent.Opened) { refresh(reviewId) }

    /**
     * Runs ReviewUpResultBlock, built with this view model, as the block. launchReporting posts no
     * event for it.
     */
    fun onVoteUp() = launchReporting(null, ReviewUpResultBlock(this))

    fun onVoteDown() = launchReporting(null, ReviewDownResultBlock(this))

    /**
     * Votes first and then reloads, so ReviewRefreshed carries the review as it stands after the
     * vote. If the vote throws, nothing is reloaded and the exception goes to the caller.
     */
    suspend fun reviewVoteUp(param: ReviewVoteUpParam) {
        voteUp(param)
        eventInput.postValue(ReviewDetailsEvent.ReviewRefreshed(refresh(param.reviewId)))
    }

    suspend fun reviewVoteDown(param: ReviewVoteDownParam) {
        voteDown(param)
        eventInput.postValue(ReviewDetailsEvent.ReviewRefreshed(refresh(param.reviewId)))
    }

    /** Loads the review and, when a user is signed in, how the user relates to it. */
    private suspend fun refresh(reviewId: Long): Review {
        // Both calls finish before anything is posted. If either throws, the previous review and
        // relation stay as they were.
        val review = getReview(GetReviewParam(reviewId))
        // A signed-out user skips the relation call and gets VoteType.None, which canVote and the
        // vote flags then map.
        val relation = if (getUserLoginStatus.isAuthenticated()) {
            getRelation(GetUserRelationToReviewParam(reviewId))
        } else {
            VoteType.None
        }
        // Both values are posted one after the other, so an observer may briefly see the new
        // review next to the old relation.
        reviewInput.postValue(review)
        relationInput.postValue(relation)
        return review
    }

    /**
     * Wraps block in SuspendComposeResult and branches on the Outcome. Success posts event if one
     * was given, and Failure posts the error. The block's return value is never read.
     */
    private fun launchReporting(event: ReviewDetailsEvent?, block: suspend () -> Any?) = viewModelScope.launch {
        when (val outcome = SuspendComposeResult(block)) {
            is Outcome.Success -> event?.let { eventInput.postValue(it) }
            is Outcome.Failure -> failureInput.postValue(outcome.error)
        }
    }
}
