/*
 * Presents an array of enum constants as a read-only Kotlin list. Lookups use the element's
 * ordinal as the index and confirm that slot holds the same constant, so contains and indexOf need
 * no scan. Because enum constants are distinct, the last index always equals the first.
 */
package app.enums;

import kotlin.collections.ArraysKt;
import kotlin.enums.EnumEntries;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

final class EnumEntriesList extends kotlin.collections.AbstractList implements EnumEntries, Serializable {
    private final Enum[] entries;

    public EnumEntriesList(Enum[] entries) {
        super();

        Intrinsics.checkNotNullParameter(entries, "entries");
        this.entries = entries;
    }

    public final boolean contains(Object o) {
        return o instanceof Enum && containsElement((Enum) o);
    }

    @Override
    public int getSize() {
        return this.entries.length;
    }

    public boolean containsElement(Enum element) {
        Intrinsics.checkNotNullParameter(element, "element");
        // A constant from another enum or with an ordinal past the end fails here; for example,
        // ordinal 5 in a three-entry array gives getOrNull null, so the result is false.
        return ArraysKt.getOrNull(this.entries, element.ordinal()) == element;
    }

    public final int indexOf(Object obj) {
        return obj instanceof Enum ? indexOfElement((Enum) obj) : -1;
    }

    public Enum get(int i) {
        // Throws for an index outside 0 until size before the array is read.
        kotlin.collections.AbstractList.Companion.checkElementIndex$kotlin_stdlib(i, this.entries.length);
        return this.entries[i];
    }

    public int indexOfElement(Enum element) {
        Intrinsics.checkNotNullParameter(element, "element");
        int ordinal = element.ordinal();
        // Returns the ordinal only if the constant really sits at that slot, otherwise -1.
        return ArraysKt.getOrNull(this.entries, ordinal) == element ? ordinal : -1;
    }

    public int lastIndexOfElement(Enum element) {
        Intrinsics.checkNotNullParameter(element, "element");
        // Each constant appears at most once, so the first index found is also the last.
        return indexOf(element);
    }

    public final int lastIndexOf(Object obj) {
        return obj instanceof Enum ? lastIndexOfElement((Enum) obj) : -1;
    }
}
