/*
 * Declares the category table's reads as Flows of row lists and its writes as suspending calls.
 */
package data.categories

import kotlinx.coroutines.flow.Flow

interface CategoryDao {
    fun observeCategory(id: String): Flow<List<Category>>

    fun observeCategories(): Flow<List<Category>>

    suspend fun insert(category: Category)

    suspend fun update(category: Category)

    suspend fun delete(category: Category)
}
