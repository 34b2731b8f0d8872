/*
 * Holds one review and derives its display fields: submitRating feeds a private source that every
 * public LiveData maps through its own mapper.
 */
package com.weldaza.fma.feature.reviews.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import app.model.Review

class ReviewRatingViewModel : ViewModel() {
    private val ratingInput = MutableLiveData<Review>()

    val ratingValue = ratingInput.map(RatingValueMapper()::apply)

    val authorName = ratingInput.map(AuthorNameMapper()::apply)

    val title = ratingInput.map(ReviewTitleMapper()::apply)

    val staffName = ratingInput.map(StaffNameMapper()::apply)

    val authorSanitizedName = ratingInput.map(AuthorSanitizedNameMapper()::apply)

    val authorId = ratingInput.map(AuthorIdMapper()::apply)

    fun submitRating(rating: Review) {
        // postValue delivers later on the main thread; several posts before then keep only the
        // last.
        ratingInput.postValue(rating)
    }
}
