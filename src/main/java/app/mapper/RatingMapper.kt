/*
 * Builds a Review from a domain Rating. It attaches an optional owner response and fills location,
 * staff and user entities from the few fields a rating carries. A null review text, staff name,
 * user name or image becomes an empty string.
 */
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
    // The nested entities are partial. Location keeps only its ids and uses the system default
    // zone. Staff keeps only the id, with staffName placed in firstName. User keeps only the id,
    // first and last name and image. Every other field is empty text or false, so these entities
    // should not be treated as full records.
    return Review(
        id = id,
        rating = rating,
        reviewType = ReviewType.fromId(reviewTypeId),
        text = reviewText ?: "",
        responseState = reviewResponse?.let {
            // A present response becomes Responded with the mapped ReviewResponseEntity. A null
            // response becomes ResponseAck.
            ResponseState.Responded(it.toReviewResponse())
        } ?: ResponseState.ResponseAck,
        createdDate = createdDate,
        upVotes = upVotes,
        downVotes = downVotes,
        locationInfo = LocationEntity(
            siteId = siteId,
            siteLocationId = locationId,
            masterLocationId = masterLocationId.toLong(),
            siteName = "",
            locationName = "",
            address = AddressEntity(
                country = "",
                address = "",
                city = "",
                stateProvince = "",
                postalCode = "",
            ),
            phoneNumber = "",
            timeZone = ZoneId.systemDefault(),
        ),
        staffInfo = StaffEntity(
            id = staffId,
            firstName = staffName ?: "",
            lastName = "",
            imageUrl = "",
            bio = "",
            isAssistant = false,
        ),
        userInfo = UserEntity(
            id = userId,
            username = "",
            firstName = userFirstName ?: "",
            lastName = userLastName ?: "",
            address = "",
            city = "",
            state = "",
            postalCode = "",
            gender = "",
            country = "",
            isMarketingOptIn = false,
            mobilePhone = "",
            profileImageUrl = userImageUrl ?: "",
        ),
        visitId = visitId,
        visitName = visitName ?: "",
    )
}
