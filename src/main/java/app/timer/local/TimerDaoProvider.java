/*
 * Gives dependency injection a TimerDao by delegating to TimerModule, and fails with a
 * NullPointerException if that returns null.
 */
package app.timer.local;

import com.codingfeline.sincetimer.data.local.SinceTimerDatabase;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public abstract class TimerDaoProvider implements Factory<TimerDao> {

  public static TimerDao provideTimerDao(SinceTimerDatabase database) {
    return Preconditions.checkNotNullFromProvides(TimerModule.INSTANCE.provideTimerDao(database));
  }
}
