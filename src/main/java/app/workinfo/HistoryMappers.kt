/*
 * Converts a history entry between the domain and storage History types, copying every field.
 */
package app.workinfo

import app.timer.domain.History

fun History.toEntity() = app.history.History(id, timerId, timestamp, note, updatedAt)

fun app.history.History.toDomain() = History(id, timerId, timestamp, note, updatedAt)
