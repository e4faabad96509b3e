package categoryusecase

import app.timer.domain.Category
import config.CategoryConfig
import data.categories.CategoryRepositoryContract
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import usecase.ObserveCategoryById

/** The category the timer list shows; null for all (nothing chosen, or the chosen one is gone). */
class ObserveSelectedCategoryUseCase(
    private val categoryConfig: CategoryConfig,
    categories: CategoryRepositoryContract,
) {
    private val observeCategoryById = ObserveCategoryById(categories)

    @OptIn(ExperimentalCoroutinesApi::class)
    operator fun invoke(): Flow<Category?> = categoryConfig.currentCategoryId()
        .flatMapLatest { id -> if (id == null) flowOf(null) else observeCategoryById(id) }
}
