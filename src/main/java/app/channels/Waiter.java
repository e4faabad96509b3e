package app.channels;

import H5.e1_2;

/**
 * Wraps one e1_2 as a slot state. ChannelSegment.s treats it like a bare e1_2.
 */
final class Waiter {
   public final e1_2 element;

   public Waiter(e1_2 element) {
      this.element = element;
   }

   @Override
   public String toString() {
      return "WaiterEB(" + this.element + ")";
   }
}
