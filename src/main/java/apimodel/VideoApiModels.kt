package apimodel

import dto.CategoryDto
import dto.CategoryRefDto
import dto.ResolutionDto
import dto.VideoFacetDto

// Request and response bodies of the video back end (network2.VideoApi, network2.AuthApi).

class NonceRequest

/** A one-time sign-in nonce for the member. */
class NonceResponse(val nonce: String? = null)

class ReferenceDataResponse

/** A watch event: the [eventType] (PLAY, STILL_WATCHING, STOP) at [position] seconds into [videoId], at [time] (epoch ms). */
data class PlayEventRequest(val videoId: String, val eventType: String, val position: Int, val time: Long)

/** The videos of a category: a page of them and the category with its number of videos. */
data class VideosResponse(val videos: List<VideoResponse>? = null, val category: CategoryRefDto? = null)

/** A video of a studio's catalog. */
data class VideoResponse(
    val id: String? = null,
    val title: String? = null,
    val description: String? = null,
    val thumbnailUrl: String? = null,
    val playbackUrl: String? = null,
    val durationSeconds: Long? = null,
    val instructor: String? = null,
    val categoryId: String? = null,
    val difficulty: String? = null,
    val resolution: ResolutionDto? = null,
)

/** A studio's videos by category. */
data class VideoCollectionsResponse(val facets: List<VideoFacetDto>? = null)

data class VideoCategoriesResponse(val categories: List<CategoryDto>? = null)
