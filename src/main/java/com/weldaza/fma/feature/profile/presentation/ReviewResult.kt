/*
 * Outcome of a review prompt, either a rating, a dismissal or a skip, made Parcelable so it can be
 * carried in a Bundle.
 */
package com.weldaza.fma.feature.profile.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.model.Review

sealed class ReviewResult : Parcelable {
    @Parcelize
    data class VisitReviewed(val rating: Review) : ReviewResult()

    @Parcelize
    object ReviewDismissed : ReviewResult()

    @Parcelize
    object ReviewSkipped : ReviewResult()
}
