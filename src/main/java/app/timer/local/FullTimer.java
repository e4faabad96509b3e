/*
 * Holds one row of the timer listing: a timer with its category and its history entry, either of
 * which may be absent. Instances are immutable and compare by value over all three parts, so two
 * results built from identical rows are equal and hash alike.
 */
package app.timer.local;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import app.history.History;

import data.categories.Category;

import kotlin.jvm.internal.Intrinsics;

public final class FullTimer {

    // Timer
    @NonNull private final Timer timer;

    // Category (カテゴリ未設定の場合はnull)
    @Nullable private final Category category;

    // 履歴 (履歴未登録の場合はnull)
    @Nullable private final History history;

    /**
     * Stores the arguments as given, with no null checks; timer must not be null, because hashCode
     * dereferences it.
     */
    public FullTimer(@NonNull final Timer timer,
                     @Nullable final Category category,
                     @Nullable final History history) {
        this.timer = timer;
        this.category = category;
        this.history = history;
    }

    @Nullable
    public Category getCategory() {
        return category;
    }

    @Nullable
    public History getHistory() {
        return history;
    }

    @NonNull
    public Timer getTimer() {
        return timer;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FullTimer)) {
            return false;
        }
        final FullTimer that = (FullTimer) other;
        // Intrinsics.areEqual treats two nulls as equal, so two instances that both lack a
        // category or a history still match.
        if (!Intrinsics.areEqual(timer, that.timer)) {
            return false;
        }
        if (!Intrinsics.areEqual(category, that.category)) {
            return false;
        }
        if (!Intrinsics.areEqual(history, that.history)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the parts with the usual multiply-by-31 scheme, counting a null part as 0; for
        // a timer hash of 1, no category and a history hash of 2, the result is (31 + 0) * 31 + 2
        // = 963.
        int hash = timer.hashCode() * 31;
        int hashWithCategory = (hash + ((category == null) ? 0 : category.hashCode())) * 31;
        return (hashWithCategory + ((history == null) ? 0 : history.hashCode()));
    }

    @Override
    public String toString() {
        return "FullTimer(timer=" +
                timer +
                ", category=" +
                category +
                ", history=" +
                history +
                ")";
    }
}
