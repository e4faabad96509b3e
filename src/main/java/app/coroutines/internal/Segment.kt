package app.coroutines.internal

/**
 * A node of a segmented list, as kotlinx.coroutines' internal Segment; the copies only cast to it.
 */
internal abstract class Segment

/**
 * Holds the shared marker that a segment-or-closed value takes once the list is closed.
 */
internal object ClosedSegment {
    private val CLOSED = Symbol("CLOSED")

    fun closed(): Any = CLOSED
}
