/*
 * Represents a timer row: an id, a name and the id of the category it belongs to, all non-null
 * strings. It is immutable, so changes go through copy, and it compares and hashes by all three
 * fields.
 */
package app.timer.local;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public final class Timer {

    @NonNull private final String id;

    // UNIQUE CONSTRAINT: 同じカテゴリー内に同じ名前のタイマー作成不可
    @NonNull private final String name;

    @NonNull private final String categoryId;

    public Timer(@NonNull final String id,
                 @NonNull final String name,
                 @NonNull final String categoryId) {
        this.id = id;
        this.name = name;
        this.categoryId = categoryId;
    }

    @NonNull
    public Timer copy(@NonNull final String id, @NonNull final String name, @NonNull final String categoryId) {
        return new Timer(id, name, categoryId);
    }

    @NonNull
    public String getCategoryId() {
        return categoryId;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Timer)) {
            return false;
        }
        final Timer that = (Timer) other;
        if (!Intrinsics.areEqual(id, that.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, that.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(categoryId, that.categoryId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For field hashes a, b and c the result is (a * 31 + b) * 31 + c, and it wraps on int
        // overflow; the strings are dereferenced directly, so a null field would throw a
        // NullPointerException here.
        int hash = id.hashCode() * 31;
        int hashWithName = (hash + name.hashCode()) * 31;
        return (hashWithName + categoryId.hashCode());
    }

    @Override
    public String toString() {
        return "Timer(id=" + id + ", name=" + name + ", categoryId=" + categoryId + ")";
    }
}
