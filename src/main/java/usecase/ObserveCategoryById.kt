/*
 * Looks up one category by id as a flow and maps each stored entity to its domain form.
 */
package usecase

import app.timer.domain.Category
import app.timer.domain.CategoryId
import data.categories.CategoryRepositoryContract
import data.categories.toDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** One category; null while no category has the id. */
class ObserveCategoryById(private val categories: CategoryRepositoryContract) {
    /**
     * A null entity stays null, so the flow reports no category rather than failing.
     */
    operator fun invoke(id: String): Flow<Category?> = categories.observeCategory(id).map { it?.toDomain() }

    /**
     * Unwraps the typed id and delegates to invoke.
     */
    fun observe(id: CategoryId): Flow<Category?> = invoke(id.value)
}
