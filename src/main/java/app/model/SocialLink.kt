package app.model

/**
 * A link to one of the gym's social pages
 */
data class SocialLink(
    val label: String,
    val url: String
)
