package app.coroutines.internal

/**
 * A segment-or-closed value is represented by the value itself.
 */
fun Any?.toSegmentOrClosed(): Any? = this

/**
 * Returns this value as a segment, failing when it is the closed marker.
 */
internal fun Any?.asSegment(): Segment {
    // Compared by identity with the shared closed marker; every other value is cast to Segment and
    // fails if it is not one.
    if (this === ClosedSegment.closed()) {
        throw IllegalStateException("Does not contain segment")
    }
    return this as Segment
}

internal fun Any?.isClosed(): Boolean = this === ClosedSegment.closed()
