/*
 * Wraps an enum constant array in an EnumEntriesList and rejects a null array through the Kotlin
 * parameter check.
 */
package app.enums;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

public abstract class EnumEntriesFactory {
    public static final EnumEntries createEntries(Enum[] entries) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        return new EnumEntriesList(entries);
    }
}
