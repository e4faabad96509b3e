package app.enums;

import i5.i_2;

import java.io.Serializable;

import w5.s_2;

final class EnumEntriesList extends i5.c_2 implements EnumEntries, Serializable {
    private final Enum[] entries;

    public EnumEntriesList(Enum[] entries) {
        super();

        s_2.e(entries, "entries");
        this.entries = entries;
    }

    public final boolean contains(Object o) {
        return o instanceof Enum && containsElement((Enum) o);
    }

    @Override
    public int g() {
        return this.entries.length;
    }

    /**
     * Holds only when the entry at the element's ordinal is that same instance, so an enum of
     * another type with a matching ordinal is rejected.
     */
    public boolean containsElement(Enum element) {
        s_2.e(element, "element");
        return i_2.G(this.entries, element.ordinal()) == element;
    }

    public final int indexOf(Object obj) {
        return obj instanceof Enum ? indexOfElement((Enum) obj) : -1;
    }

    public Enum get(int i) {
        i5.c_2.r.a(i, this.entries.length);
        return this.entries[i];
    }

    public int indexOfElement(Enum element) {
        s_2.e(element, "element");
        int ordinal = element.ordinal();
        return i_2.G(this.entries, ordinal) == element ? ordinal : -1;
    }

    /**
     * Entries are distinct constants, so the first and last index always coincide.
     */
    public int lastIndexOfElement(Enum element) {
        s_2.e(element, "element");
        // Delegates to indexOf, which applies the same ordinal and identity test.
        return indexOf(element);
    }

    public final int lastIndexOf(Object obj) {
        return obj instanceof Enum ? lastIndexOfElement((Enum) obj) : -1;
    }
}
