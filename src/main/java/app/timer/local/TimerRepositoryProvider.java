/*
 * Gives dependency injection a TimerRepository built by TimerModule from a TimerGateway, and
 * rejects a null result with a NullPointerException.
 */
package app.timer.local;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public abstract class TimerRepositoryProvider implements Factory<TimerRepository> {

  public static TimerRepository provideTimerRepository(TimerGateway timerGateway) {
    return Preconditions.checkNotNullFromProvides(TimerModule.INSTANCE.provideTimerRepository(timerGateway));
  }
}
