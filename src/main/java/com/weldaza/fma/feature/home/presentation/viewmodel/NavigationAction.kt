package com.weldaza.fma.feature.home.presentation.viewmodel

import app.model.Review
import app.model.VisitEntity

/** Where the last-visit card's review action leads: the visit's review, or the visit to review when it has none yet. */
sealed class NavigationAction {
    /**
     * Each action carries just what its destination needs: a review or a visit.
     */
    data class ToReview(val review: Review) : NavigationAction()
    data class ToBooking(val visit: VisitEntity) : NavigationAction()
}
