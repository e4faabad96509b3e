/*
 * Declares category access: one category as a nullable Flow, all categories as a list Flow, plus
 * suspending writes.
 */
package data.categories

import kotlinx.coroutines.flow.Flow

interface CategoryRepositoryContract {
    fun observeCategory(categoryId: String): Flow<Category?>

    fun observeCategories(): Flow<List<Category>>

    suspend fun insertCategory(category: Category)

    suspend fun updateCategory(category: Category)

    suspend fun deleteCategory(category: Category)
}
