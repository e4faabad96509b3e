/*
 * Converts between the category row and the domain category, field by field.
 */
package data.categories

fun Category.toDomain() = app.timer.domain.Category(id, name, type)

fun app.timer.domain.Category.toEntity() = Category(id, name, type)
