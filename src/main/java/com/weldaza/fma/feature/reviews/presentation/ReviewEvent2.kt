package com.weldaza.fma.feature.reviews.presentation

import app.model.Review

sealed class ReviewEvent2 {
    object Opened : ReviewEvent2()
    object Dismissed : ReviewEvent2()
    data class ReviewRefreshed(val rating: Review) : ReviewEvent2()
    data class ReviewEdit(val rating: Review) : ReviewEvent2()
}
