package app.channels;

import H5.e1_2;
import H5.n_2;
import M5.B_2;

/**
 * Forwards every a(segment, index) call unchanged to handler.
 */
final class SegmentListenerAdapter implements e1_2 {
   public final n_2 handler;

   public SegmentListenerAdapter(n_2 handler) {
      this.handler = handler;
   }

   @Override
   public void a(B_2 segment, int index) {
      this.handler.a(segment, index);
   }
}
