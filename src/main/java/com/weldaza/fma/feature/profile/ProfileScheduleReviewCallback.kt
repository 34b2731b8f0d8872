/*
 * Records how a review ended on a visit and refreshes the schedule list. A returned review marks
 * the visit reviewed, and a null review marks the review dismissed.
 */
package com.weldaza.fma.feature.profile

import app.model.Review
import app.model.VisitEntity
import com.weldaza.fma.feature.profile.presentation.ReviewResult
import com.galrelor.contracts.interfaces.TaskCallback

class ProfileScheduleReviewCallback(private val visitEntity: VisitEntity, private val position: Int?, private val fragment: ProfileScheduleFragment) : TaskCallback<Review>() {
    override fun onSuccess(review: Review?) {
        visitEntity.ratingState  = if (review != null) ReviewResult.VisitReviewed(review) else ReviewResult.ReviewDismissed
        // When no position is known, the whole list is redrawn instead of a single row.
        if (position != null) {
            fragment.visitAdapter.notifyItemChanged(position)
        } else {
            fragment.visitAdapter.notifyDataSetChanged()
        }
    }
}
