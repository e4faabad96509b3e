/*
 * Implements CategoryRepositoryContract by delegating to CategoryDao. The single-category flow
 * maps the DAO's list to its first element, and every other call passes straight through without
 * any transformation or error handling.
 */
package data.categories

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CategoryRepository(
    private val categoryDao: CategoryDao,
) : CategoryRepositoryContract {

    override fun observeCategory(categoryId: String): Flow<Category?> {
        // Emits the first match on each change, or null when no category has this id.
        return categoryDao.observeCategory(categoryId)
            .map { it.firstOrNull() }
    }

    override fun observeCategories(): Flow<List<Category>> {
        return categoryDao.observeCategories()
    }

    /**
     * Any exception thrown by the DAO reaches the caller unwrapped.
     */
    override suspend fun insertCategory(category: Category) {
        categoryDao.insert(category)
    }

    override suspend fun updateCategory(category: Category) {
        categoryDao.update(category)
    }

    override suspend fun deleteCategory(category: Category) {
        categoryDao.delete(category)
    }
}
