package app.category;

import data.categories.CategoryRepository;
import data.categories.CategoryRepositoryContract;

/** Binds the category repository to the contract that the use cases take. */
public final class CategoryModule {
    public CategoryRepositoryContract provideCategoryRepository(CategoryRepository repository) {
        return repository;
    }
}
