package app.timer

import java.util.UUID

/** New row ids: random UUID strings. */
class IdGenerator {
    fun get(): String = UUID.randomUUID().toString()
}
