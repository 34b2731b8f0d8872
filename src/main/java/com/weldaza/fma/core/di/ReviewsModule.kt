/*
 * Registers the review feature's dependencies with Koin: four use-case singletons that each wrap a
 * RatingRemoteSource, and two view models, one of them built from those singletons plus a
 * login-status use case. Creating the module builds nothing, and each definition runs only when it
 * is first requested.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.remote.RatingRemoteSource
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import com.weldaza.fma.feature.reviews.domain.interactor.GetReview
import com.weldaza.fma.feature.reviews.domain.interactor.GetUserRelationToReview
import com.weldaza.fma.feature.reviews.domain.interactor.ReviewVoteDown
import com.weldaza.fma.feature.reviews.domain.interactor.ReviewVoteUp
import com.weldaza.fma.feature.reviews.presentation.ReviewDetailsViewModel
import com.weldaza.fma.feature.reviews.presentation.ReviewRatingViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/** Builds a new Koin module with the review interactors and the review view model. */
fun createReviewsModule(): Module = module {
    // RatingRemoteSource is not declared in this module, so another module loaded into the same
    // Koin context must provide it, or resolution fails when this singleton is first requested.
    single {
        val remoteSource = get<RatingRemoteSource>()
        GetReview(remoteSource)
    }
    single {
        val remoteSource = get<RatingRemoteSource>()
        ReviewVoteDown(remoteSource)
    }
    single {
        val remoteSource = get<RatingRemoteSource>()
        ReviewVoteUp(remoteSource)
    }
    single {
        val remoteSource = get<RatingRemoteSource>()
        GetUserRelationToReview(remoteSource)
    }
    // Each get call here returns the singleton defined above, so every ReviewDetailsViewModel
    // instance in the same Koin context shares the same use-case objects.
    viewModel {
        val getUseCase = get<GetUserLoginStatus>()
        val voteUp = get<ReviewVoteUp>()
        val voteDown = get<ReviewVoteDown>()
        val getRelation = get<GetUserRelationToReview>()
        val getReview = get<GetReview>()
        ReviewDetailsViewModel(getUseCase, voteUp, voteDown, getRelation, getReview)
    }
    viewModel { ReviewRatingViewModel() }
}
