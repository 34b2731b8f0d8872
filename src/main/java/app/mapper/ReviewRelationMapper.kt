package app.mapper

import app.model.VoteType
import com.galrelor.domain.UserRelationToReview
import java.util.Locale

/**
 * Maps the review relation's status string to a VoteType.
 * Returns VoteType.None if the status doesn't match an expected value.
 */
fun UserRelationToReview.toReviewRelation(): VoteType {
    // Matching ignores case, so "UpVote" maps to UpVote; unknown statuses become None.
    return when (status.lowercase(Locale.getDefault())) {
        "downvote" -> VoteType.DownVote
        "upvote" -> VoteType.UpVote
        "author" -> VoteType.Author
        else -> VoteType.None
    }
}
