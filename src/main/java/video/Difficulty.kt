package video

/**
 * Difficulty level of an on-demand video: its [level] key and the text to show.
 */
data class Difficulty(val level: String, val displayName: String?) {

    companion object {
        fun parse(level: String?, displayName: String?) = Difficulty(level.orEmpty(), displayName)
    }
}
