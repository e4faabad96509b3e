package data.categories

fun Category.toDomain() = app.timer2.Category(id, name, type)

fun app.timer2.Category.toEntity() = Category(id, name, type)
