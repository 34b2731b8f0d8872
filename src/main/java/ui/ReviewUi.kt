package ui

import app.model.ResponseState
import app.model.Review
import java.util.Date

/** What a review's card shows: its rating and text, when it was left, its votes and the studio's response. */
data class ReviewUi(
    val id: Long,
    val rating: Int,
    val title: String,
    val text: String,
    val date: Date,
    val upVotes: Int,
    val downVotes: Int,
    val responseText: String?,
)

fun Review.toUi() = ReviewUi(
    id = id,
    rating = rating,
    title = visitName,
    text = text,
    date = createdDate,
    upVotes = upVotes,
    downVotes = downVotes,
    responseText = (responseState as? ResponseState.Responded)?.response?.responseText,
)
