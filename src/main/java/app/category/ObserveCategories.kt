package app.category

import app.timer.domain.Category
import data.categories.CategoryRepositoryContract
import data.categories.toDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Every category, "no category" first, then the user's by name. */
class ObserveCategories(private val categories: CategoryRepositoryContract) {
    operator fun invoke(): Flow<List<Category>> = categories.observeCategories().map { list -> list.map { it.toDomain() } }

    fun observe(): Flow<List<Category>> = invoke()
}
