package video

/**
 * The group a video belongs to.
 */
sealed class ProgramGroup {
    data class Category(val id: String, val name: String, val description: String) : ProgramGroup()
}
