/*
 * Converts timers between the domain and local database types, and turns joined local rows into
 * domain ones.
 */
package app.timer

import app.timer.domain.CategoryConstants
import app.timer.domain.Timer
import app.workinfo.toDomain
import data.categories.toDomain

/**
 * Copies id, name and categoryId unchanged.
 */
internal fun Timer.toEntity() = app.timer.local.Timer(id, name, categoryId)

internal fun app.timer.local.Timer.toDomain() = Timer(id, name, categoryId)

// A timer whose category row is missing shows under "no category".
internal fun app.timer.local.TimerWithCategory.toDomain() =
    app.timer.domain.TimerWithCategory(timer.toDomain(), category?.toDomain() ?: CategoryConstants.getNoCategory())

/**
 * The category falls back the same way; a missing history stays null.
 */
internal fun app.timer.local.FullTimer.toDomain() =
    app.timer.domain.FullTimer(timer.toDomain(), category?.toDomain() ?: CategoryConstants.getNoCategory(), history?.toDomain())
