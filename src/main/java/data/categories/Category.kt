package data.categories

import app.timer.domain.CategoryType

/** A row of the category table. */
data class Category(
    val id: String,
    val name: String,
    val type: CategoryType,
)
