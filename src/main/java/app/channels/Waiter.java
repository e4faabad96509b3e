package app.channels;

/**
 * Wraps one Waiter as a slot state. ChannelSegment.onCancellation treats it like a bare Waiter.
 */
final class Waiter {
   public final kotlinx.coroutines.Waiter element;

   public Waiter(kotlinx.coroutines.Waiter element) {
      this.element = element;
   }

   @Override
   public String toString() {
      return "WaiterEB(" + this.element + ")";
   }
}
