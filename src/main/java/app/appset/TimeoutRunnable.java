/*
 * Checks whether the owner's deadline has passed and, if it has, reports a timeout for the owner's
 * context.
 */
package app.appset;

import com.google.android.gms.common.util.DefaultClock;

final class TimeoutRunnable implements Runnable {
   final FallbackAppSetApi owner;

   TimeoutRunnable(FallbackAppSetApi owner, Scheduler scheduler) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      long deadline = owner.getDeadline();
      // A deadline of -1 is skipped, so no timeout fires for it.
      if (deadline != -1L && DefaultClock.getInstance().currentTimeMillis() > deadline) {
         FallbackAppSetApi.notifyTimeout(FallbackAppSetApi.contextOf(owner));
      }
   }
}
