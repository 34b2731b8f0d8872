package domain

/** A category of the video catalog. */
sealed class Category {
    abstract val name: String
    abstract val description: String
    abstract val id: String

    data class Item(override val name: String, override val description: String, override val id: String) : Category()

    /** Stands for a category that the catalog does not know. */
    object UNKNOWN : Category() {
        override val name = ""
        override val description = ""
        override val id = ""
    }
}

/** A [category] with the number of videos it holds. */
data class CategoryRef(val category: Category, val count: Int)

fun List<Category>.findCategory(id: String): Category? = firstOrNull { it.id == id }
