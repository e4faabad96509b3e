package usecase

import app.timer.domain.Category
import data.categories.CategoryRepositoryContract
import data.categories.toEntity

/** Deletes a category; its timers go with it. */
class DeleteCategory(private val categories: CategoryRepositoryContract) {
    suspend operator fun invoke(category: Category) {
        categories.deleteCategory(category.toEntity())
    }
}
