/*
 * Hands the timer data layer to dependency injection: the repository is the given gateway object
 * itself, and the DAO is read from the database.
 */
package app.timer.local;

import androidx.annotation.NonNull;

import com.codingfeline.sincetimer.data.local.SinceTimerDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class TimerModule {

    public static final TimerModule INSTANCE = new TimerModule();

    private TimerModule() {
    }

    @NonNull
    public final TimerRepository provideTimerRepository(@NonNull final TimerGateway gateway) {
        // A null gateway from Java callers throws NullPointerException naming the parameter.
        Intrinsics.checkNotNullParameter(gateway, "gateway");
        // No wrapper is made.
        return gateway;
    }

    @NonNull
    public final TimerDao provideTimerDao(@NonNull final SinceTimerDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        // The DAO is taken from the database instance, not created here.
        return database.getTimerDao();
    }
}
