package app.timer

import app.timer2.CategoryConstants
import app.timer2.Timer
import app.workinfo.toDomain
import data.categories.toDomain

internal fun Timer.toEntity() = app.timer3.Timer(id, name, categoryId)

internal fun app.timer3.Timer.toDomain() = Timer(id, name, categoryId)

// A timer whose category row is missing shows under "no category".
internal fun app.timer3.TimerWithCategory.toDomain() =
    app.timer2.TimerWithCategory(timer.toDomain(), category?.toDomain() ?: CategoryConstants.getNoCategory())

internal fun app.timer3.FullTimer.toDomain() =
    app.timer2.FullTimer(timer.toDomain(), category?.toDomain() ?: CategoryConstants.getNoCategory(), history?.toDomain())
