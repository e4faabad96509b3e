package app.enums;

/**
 * The constants of an enum class as an immutable list, as Kotlin's kotlin.enums.EnumEntries.
 */
public interface EnumEntries<E extends Enum<E>> extends kotlin.enums.EnumEntries<E> {
}
