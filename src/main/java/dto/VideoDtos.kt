package dto

import apimodel.VideoResponse

// The video back end's category, category reference, resolution and facet bodies.

data class CategoryDto(val name: String? = null, val description: String? = null, val id: String? = null)

data class CategoryRefDto(val id: String? = null, val count: Int? = null)

data class ResolutionDto(val width: Int, val height: Int)

/** The videos of the category [id]. */
data class VideoFacetDto(val id: String? = null, val videos: List<VideoResponse>? = null)
