package app.mapper

import app.model.AddressEntity
import app.model.LocationEntity
import app.model.Review
import app.model.ResponseState
import app.model.ReviewType
import app.model.StaffEntity
import app.model.UserEntity
import com.galrelor.domain.Rating
import java.time.ZoneId

fun Rating.toRating() : Review {
    return Review(
        id = id,
        rating = rating,
        type = ReviewType.fromId(reviewTypeId),
        text = reviewText ?: "",
        response = reviewResponse?.let {
            ResponseState.Responded(it.toReviewResponse())
        } ?: ResponseState.ResponseAck,
        date = createdDate,
        upVotes = upVotes,
        downVotes = downVotes,
        location = LocationEntity(
            id = siteId,
            siteLocationId = locationId,
            masterLocationId = masterLocationId.toLong(),
            studioName = "",
            name = "",
            address = AddressEntity(
                country = "",
                streetAddress = "",
                city = "",
                state = "",
                zipCode = "",
            ),
            phone = "",
            timeZone = ZoneId.systemDefault(),
        ),
        staff = StaffEntity(
            id = staffId,
            firstName = staffName ?: "",
            lastName = "",
            imageUrl = "",
            bio = "",
            isAssistant = false,
        ),
        user = UserEntity(
            id = userId,
            username = "",
            firstName = userFirstName ?: "",
            lastName = userLastName ?: "",
            address = "",
            address2 = "",
            city = "",
            state = "",
            postalCode = "",
            country = "",
            isMarketingOptIn = false,
            phone = "",
            profileImageUrl = userImageUrl ?: "",
        ),
        visitId = visitId,
        className = visitName ?: "",
    )
}
