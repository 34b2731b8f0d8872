package com.weldaza.fma.feature.reviews.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import app.model.Review

class ReviewRatingViewModel : ViewModel() {
    private val ratingInput = MutableLiveData<Review>()

    val messageResId = ratingInput.map(RatingMessageResMapper()::apply)

    val authorName = ratingInput.map(AuthorNameMapper()::apply)

    val title = ratingInput.map(ReviewTitleMapper()::apply)

    val comment = ratingInput.map(ReviewCommentMapper()::apply)

    val authorAvatarUrl = ratingInput.map(AuthorAvatarUrlMapper()::apply)

    val authorId = ratingInput.map(AuthorIdMapper()::apply)

    fun submitRating(rating: Review) {
        ratingInput.postValue(rating)
    }
}
