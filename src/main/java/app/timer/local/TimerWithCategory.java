/*
 * Pairs a timer with its category, which observeTimerWithCategory sets to null when the timer's
 * category_id matches no category row. It is immutable and compares and hashes by both parts, so
 * identical query results are equal.
 */
package app.timer.local;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import data.categories.Category;

import kotlin.jvm.internal.Intrinsics;

public final class TimerWithCategory {

    @NonNull
    private final Timer timer;

    @Nullable
    private final Category category;

    public TimerWithCategory(@NonNull final Timer timer, @Nullable final Category category) {
        // Fails fast on a null timer, since hashCode dereferences it.
        Intrinsics.checkNotNullParameter(timer, "timer");
        this.timer = timer;
        this.category = category;
    }

    @Nullable
    public Category getCategory() {
        return this.category;
    }

    @NonNull
    public Timer getTimer() {
        return this.timer;
    }

    @Override
    public boolean equals(@Nullable final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TimerWithCategory)) {
            return false;
        } else {
            final TimerWithCategory that = (TimerWithCategory) other;
            if (!Intrinsics.areEqual(this.timer, that.timer)) {
                return false;
            } else if (!Intrinsics.areEqual(this.category, that.category)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = this.timer.hashCode() * 31;
        Category category = this.category;
        // A null category counts as 0, so for a timer hash of 5 and no category the result is 5 *
        // 31 + 0 = 155.
        return result + (category == null ? 0 : category.hashCode());
    }

    @Override
    @NonNull
    public String toString() {
        return "TimerWithCategory(timer=" + this.timer + ", category=" + this.category + ")";
    }
}
