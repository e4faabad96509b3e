package usecase

import app.timer.IdGenerator
import app.timer.domain.Category
import app.timer.domain.CategoryId
import data.categories.CategoryRepositoryContract
import data.categories.toEntity

/** Saves a category: a new one (id NEW_CATEGORY) is added under a generated id, else renamed. */
class SaveCategory(
    private val categories: CategoryRepositoryContract,
    private val idGenerator: IdGenerator,
) {
    suspend fun save(category: Category) {
        if (category.id == CategoryId.getNewCategory()) {
            categories.insertCategory(category.copy(idGenerator.get(), category.name, category.type).toEntity())
        } else {
            categories.updateCategory(category.toEntity())
        }
    }
}
