/*
 * Checks ReviewDetailsViewModel and ReviewRatingViewModel, both taken from the global Koin graph,
 * against review rows seeded in the back end. Construction seeds user 7 "ana", signs in, and seeds
 * two reviews. Review 1 is written by user 7 and has no response; review 2 is by user 8 and
 * carries a response and author and staff names. Every LiveData under test is observed forever so
 * that it computes, and the await helper idles the main looper until a value passes its test. The
 * voting test checks both the LiveData and the vote row the server stores.
 */
package com.weldaza.fma.feature.reviews

import com.weldaza.fma.signIn
import android.os.Looper
import androidx.lifecycle.LiveData
import app.model.VoteType
import backend.startBackend
import com.weldaza.fma.feature.reviews.presentation.ReviewDetailsViewModel
import com.weldaza.fma.feature.reviews.presentation.ReviewDetailsEvent
import com.weldaza.fma.feature.reviews.presentation.ReviewRatingViewModel
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Reading and voting on a review through the app's Koin graph against the stand-in; "ana" (user 7) is signed in.
 */
@RunWith(RobolectricTestRunner::class)
class ReviewsTest {

    private val backend = startBackend()
    private val store = backend.store
    /**
     * GlobalContext.get() throws unless Koin is running, so this depends on startBackend having
     * started it; tearDown stops it again.
     */
    private val koin = GlobalContext.get()

    init {
        store.seed("users", mapOf("id" to 7, "username" to "ana"))
        backend.signIn()
        // The response points back to review 2 through reviewId and is nested in review 2's row.
        val response = mapOf("id" to 9, "reviewId" to 2, "responseText" to "Thanks, Ana!", "dateRespondedDate" to Date(0), "isDeleted" to false)
        store.seed(
            "reviews",
            mapOf("id" to 1, "userId" to 7, "rating" to 5, "reviewTypeId" to 1, "visitName" to "Hatha", "createdDate" to Date(0)),
            mapOf("id" to 2, "userId" to 8, "rating" to 4, "reviewTypeId" to 1, "reviewText" to " Calm. ", "visitName" to "Yin",
                "createdDate" to Date(0), "reviewResponse" to response, "userFirstName" to "Bo", "userLastName" to "Tan", "staffName" to "Mia"),
        )
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    /**
     * Polls for up to 20 s, idling the main looper on each pass. `value?.let(until) != true`
     * treats a null value as not ready. On timeout, `value!!` throws if the value is still null; a
     * non-null value that fails `until` is returned anyway, so the assertion shows it.
     */
    private fun <T> LiveData<T>.await(until: (T) -> Boolean = { true }): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (value?.let(until) != true && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return value!!
    }

    /**
     * The empty forever-observer keeps reviewUi active, so the view model's loading work actually
     * runs.
     */
    private fun details() = koin.get<ReviewDetailsViewModel>().also { it.reviewUi.observeForever { } }

    @Test
    fun reviewLoadsWithItsResponseAndTheUsersRelation() {
        val others = details().apply { loadReview(2) }
        assertEquals("Thanks, Ana!", others.reviewUi.await().responseText)
        // The review text is trimmed: " Calm. " becomes "Calm.".
        assertEquals("Calm.", others.text.also { it.observeForever { } }.await())
        // The relation is None for another user's review with no vote, and Author for the
        // signed-in user's own review.
        assertEquals(VoteType.None, others.relation.await())
        // The card gets the loaded review directly and builds the author's name from first and
        // last name, "Bo" and "Tan".
        val card = ReviewRatingViewModel().apply { submitRating(others.review.value!!) }
        assertEquals("Bo Tan", card.authorName.also { it.observeForever { } }.await())
        assertEquals("Mia", card.staffName.also { it.observeForever { } }.await())
        val own = details().apply { loadReview(1) }
        assertEquals(null, own.reviewUi.await().responseText)
        assertEquals(VoteType.Author, own.relation.await())
    }

    @Test
    fun votingUpThenDownChangesTheCountsOnTheServerAndTheRelation() {
        val details = details().apply { loadReview(2) }
        // Waits for the review to load before voting, so the vote acts on a loaded review.
        details.review.await()
        details.onVoteUp()
        assertEquals(1, details.reviewUi.await { it.upVotes == 1 }.upVotes)
        assertEquals(VoteType.UpVote, details.relation.await { it == VoteType.UpVote })
        details.onVoteDown()
        // Waits for the refreshed counts to show one down-vote; upVotes falling back to 0 shows
        // that the down-vote replaced the up-vote.
        val refreshed = details.events.await { it is ReviewDetailsEvent.ReviewRefreshed && it.rating.downVotes == 1 }
        assertEquals(0, (refreshed as ReviewDetailsEvent.ReviewRefreshed).rating.upVotes)
        assertEquals(VoteType.DownVote, details.relation.await { it == VoteType.DownVote })
        // A single vote row whose status changed shows that voting again updates the user's row
        // instead of adding another.
        assertEquals("downvote", store.rows("review_votes").single().get("status").asString)
    }
}
