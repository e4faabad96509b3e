/*
 * Lets a CancellableContinuationImpl occupy a channel slot as a Waiter, so that registering
 * cancellation for a segment slot reaches that continuation.
 */
package app.channels;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.Waiter;
import kotlinx.coroutines.internal.Segment;

/**
 * Forwards every invokeOnCancellation(segment, index) call unchanged to handler.
 */
final class SegmentListenerAdapter implements Waiter {
   public final CancellableContinuationImpl handler;

   public SegmentListenerAdapter(CancellableContinuationImpl handler) {
      this.handler = handler;
   }

   @Override
   public void invokeOnCancellation(Segment segment, int index) {
      this.handler.invokeOnCancellation(segment, index);
   }
}
