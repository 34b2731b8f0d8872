/*
 * One-off outcomes of the details screen: Opened after the first load, and ReviewRefreshed with
 * the reloaded review after a vote.
 */
package com.weldaza.fma.feature.reviews.presentation

import app.model.Review

sealed class ReviewDetailsEvent {
    object Opened : ReviewDetailsEvent()
    object Dismissed : ReviewDetailsEvent()
    data class ReviewRefreshed(val rating: Review) : ReviewDetailsEvent()
    data class ReviewEdit(val rating: Review) : ReviewDetailsEvent()
}
