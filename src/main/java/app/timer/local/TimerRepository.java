/*
 * Defines the timer operations offered to the rest of the app: suspending insert, update and
 * delete, plus Flows for one timer with its category and for the full timer list. Suspending
 * methods take a Continuation and return either a result or a suspension marker. The list takes an
 * optional category id and a sort order.
 */
package app.timer.local;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import app.timer.domain.TimerSort;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface TimerRepository {

    @NonNull
    Object insertTimer(@NonNull final Timer timer, @NonNull final Continuation<? super Unit> continuation);

    @NonNull
    Object updateTimer(@NonNull final Timer timer, @NonNull final Continuation<? super Unit> continuation);

    @NonNull
    Object deleteTimer(@NonNull final String id, @NonNull final Continuation<? super Unit> continuation);

    @NonNull
    Flow<TimerWithCategory> observeTimerWithCategory(@NonNull final String id);

    @NonNull
    Flow<List<FullTimer>> observeFullTimers(@Nullable final String categoryId, @NonNull final TimerSort timerSort);
}
