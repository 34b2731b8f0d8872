package com.weldaza.fma.feature.reviews.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import app.model.Review

class ReviewRatingViewModel : ViewModel() {
    private val ratingInput = MutableLiveData<Review>()

    val messageResId = Transformations.map(ratingInput, RatingMessageResMapper())

    val authorName = Transformations.map(ratingInput, AuthorNameMapper())

    val title = Transformations.map(ratingInput, ReviewTitleMapper())

    val comment = Transformations.map(ratingInput, ReviewCommentMapper())

    val authorAvatarUrl = Transformations.map(ratingInput, AuthorAvatarUrlMapper())

    val authorId = Transformations.map(ratingInput, AuthorIdMapper())

    fun submitRating(rating: Review) {
        ratingInput.postValue(rating)
    }
}
