package domain

/** Finds the categories that videos refer to by id. */
interface CategoryRepository {
    suspend fun findCategory(id: String): Category?
}
