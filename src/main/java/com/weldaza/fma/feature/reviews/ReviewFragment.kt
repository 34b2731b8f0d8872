/*
 * Shows one review through two view models. The review id from the arguments starts the details
 * load. Each review that model publishes is then handed to the rating model, and the title,
 * author, rating and staff views read from there. Vote clicks go back to the details model, whose
 * reload republishes the review and relation, so the same bindings refresh every view.
 */
package com.weldaza.fma.feature.reviews

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.weldaza.fma.feature.reviews.presentation.ReviewDetailsViewModel
import com.weldaza.fma.feature.reviews.presentation.ReviewRatingViewModel
import com.weldaza.ohmsantihyogasingapore.R
import databinding.ErrorLayoutBinding
import errorview.showThrowableError
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A review (its "reviewId"), as the review mappers give it: the visit, author, date, rating, teacher, text, the
 * studio's response and the votes, with the vote buttons when the member may vote (not on their own review).
 */
class ReviewFragment : Fragment(R.layout.fragment_review) {

    private val details: ReviewDetailsViewModel by viewModel()
    private val rating: ReviewRatingViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, once per fragment creation rather than per view. requireArguments
        // throws when there are no arguments, and getLong gives 0 when "reviewId" is absent.
        details.loadReview(requireArguments().getLong("reviewId"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observes with the view's lifecycle, so observers end with the view and are not doubled
        // when the view is recreated.
        fun <T> LiveData<T>.bind(action: (T) -> Unit) = observe(viewLifecycleOwner, action)
        // Looks the view up on each call. requireViewById throws if the layout lacks the id.
        fun text(id: Int) = view.requireViewById<TextView>(id)
        val voteUp = view.requireViewById<View>(R.id.review_vote_up)
        val voteDown = view.requireViewById<View>(R.id.review_vote_down)
        val feedback = text(R.id.review_feedback)

        // Feeds the rating model from the details model's review. The four bindings after this
        // read the rating model.
        details.review.bind(rating::submitRating)
        rating.title.bind(text(R.id.review_title)::setText)
        rating.authorName.bind(text(R.id.review_author)::setText)
        rating.ratingValue.bind { text(R.id.review_rating).text = getString(R.string.review_rating, it) }
        rating.staffName.bind(text(R.id.review_staff)::setText)
        details.date.bind(text(R.id.review_date)::setText)
        details.text.bind(text(R.id.review_text)::setText)
        details.hasResponse.bind { view.requireViewById<View>(R.id.review_response).isVisible = it }
        details.responseText.bind(text(R.id.review_response_text)::setText)
        details.responseDate.bind(text(R.id.review_response_date)::setText)
        details.upVotes.bind { text(R.id.review_up_votes).text = getString(R.string.review_up_votes, it) }
        // Down votes are read straight from the review, while up votes come from their own mapped
        // LiveData.
        details.review.bind { text(R.id.review_down_votes).text = getString(R.string.review_down_votes, it.downVotes) }
        details.feedbackMessageResId.bind(feedback::setText)
        // canVote is mapped from the relation, so the feedback text and both buttons appear or
        // disappear together after each refresh.
        details.canVote.bind { canVote -> listOf(feedback, voteUp, voteDown).forEach { it.isVisible = canVote } }
        // The selected state marks the user's current vote, as the relation maps it.
        details.isUpVote.bind(voteUp::setSelected)
        details.isDownVote.bind(voteDown::setSelected)
        // A click only starts the vote. The reload that follows it updates the counts and
        // selection through the bindings above.
        voteUp.setOnClickListener { details.onVoteUp() }
        voteDown.setOnClickListener { details.onVoteDown() }
        // Failures of the load and of votes are shown in the message layout.
        details.failure.bind(ErrorLayoutBinding.bind(view.requireViewById(R.id.message_layout))::showThrowableError)
    }
}
