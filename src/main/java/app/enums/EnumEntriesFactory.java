package app.enums;

import w5.s_2;

public abstract class EnumEntriesFactory {
    /**
     * Wraps the given array directly; no copy is made.
     */
    public static final EnumEntries createEntries(Enum[] entries) {
        s_2.e(entries, "entries");
        return new EnumEntriesList(entries);
    }
}
