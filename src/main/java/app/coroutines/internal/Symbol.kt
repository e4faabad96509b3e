package app.coroutines.internal

/**
 * A marker value compared by identity, as kotlinx.coroutines' internal Symbol; the name shows in toString.
 */
internal class Symbol(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
