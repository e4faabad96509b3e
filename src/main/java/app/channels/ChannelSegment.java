/*
 * Holds a fixed block of SEGMENT_SIZE slots for one BufferedChannel, each slot being an element
 * cell and a state cell in a single AtomicReferenceArray. Callers store, read and clear elements
 * and change slot states through index-based accessors, and state changes can go through
 * compareAndSet or getAndSet so only one of several competing threads wins. onCancellation moves a
 * waiting slot to a cancelled or interrupted state, clears its element and, for a sender, hands
 * the element to the channel's onUndeliveredElement handler. onSlotRemoved can make the channel
 * wait for buffer expansion at the slot's overall position before the slot is marked cleaned.
 */
package app.channels;

import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.internal.Segment;
import java.util.concurrent.atomic.AtomicReferenceArray;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.internal.OnUndeliveredElementKt;

public final class ChannelSegment extends Segment {
   private final BufferedChannel channel;
   // Two cells per slot: the element at index * 2, its state at index * 2 + 1.
   private final AtomicReferenceArray cells;

   public ChannelSegment(long id, ChannelSegment prev, BufferedChannel channel, int pointers) {
      super(id, prev, pointers);
      this.channel = channel;
      // The array is twice SEGMENT_SIZE long so slot i uses cells 2i and 2i+1; for example, slot 5
      // uses cell 10 for its element and cell 11 for its state.
      this.cells = new AtomicReferenceArray(ChannelSymbols.SEGMENT_SIZE * 2);
   }

   private final void setElement(int index, Object element) {
      this.getCells().set(index * 2, element);
   }

   @Override
   public int getNumberOfSlots() {
      return ChannelSymbols.SEGMENT_SIZE;
   }

   /**
    * This returns false and writes nothing if the state cell no longer holds expected, so the
    * caller has to read the state again before trying another swap.
    */
   public final boolean casState(int index, Object expected, Object update) {
      return this.getCells().compareAndSet(index * 2 + 1, expected, update);
   }

   public final void cleanElement(int index) {
      this.setElement(index, null);
   }

   public final BufferedChannel getChannel() {
      BufferedChannel channel = this.channel;
      // This throws if the constructor was given a null channel, because the field itself is not
      // checked when the segment is built.
      Intrinsics.checkNotNull(channel);
      return channel;
   }

   private final AtomicReferenceArray getCells() {
      return this.cells;
   }

   public final Object getElement(int index) {
      return this.getCells().get(index * 2);
   }

   public final Object getState(int index) {
      return this.getCells().get(index * 2 + 1);
   }

   @Override
   public void onCancellation(int index, Throwable cause, CoroutineContext context) {
      int segmentSize = ChannelSymbols.SEGMENT_SIZE;
      boolean isSender;
      // An index equal to segmentSize also counts as the sender's side, because the test is >=.
      if (index >= segmentSize) {
         isSender = true;
      } else {
         isSender = false;
      }

      // An index past the segment size refers to the same slot from the sender's side.
      if (isSender) {
         index -= segmentSize;
      }

      // The element is read before any state change because the slot is cleared later and the
      // undelivered handler still needs the value.
      Object element = this.getElement(index);

      while (true) {
         Object state = this.getState(index);
         // Only a Waiter or a wrapped Waiter is swapped. If the CAS fails, another thread changed the
         // state first, and the loop reads it again.
         if (!(state instanceof kotlinx.coroutines.Waiter) && !(state instanceof Waiter)) {
            // If the slot is already cancelled or interrupted, the code only clears the element
            // and, for a sender, reports it as undelivered. onSlotRemoved is not called again in
            // this case.
            if (state != ChannelSymbols.getCancelledState() && state != ChannelSymbols.getInterruptedState()) {
               // A slot that a receiver or buffer expansion is resuming is left alone. The loop
               // keeps reading the state until that resumption settles into another state.
               if (state != ChannelSymbols.getResumingByRcvState() && state != ChannelSymbols.getResumingByEbState()) {
                  // A buffered, done or terminal state means the slot was already taken over, so
                  // there is nothing to cancel. Any state not covered here throws.
                  if (state != ChannelSymbols.getBufferedState() && state != ChannelSymbols.DONE_STATE && state != ChannelSymbols.getTerminalState()) {
                     throw new IllegalStateException(("unexpected state: " + state).toString());
                  }

                  return;
               }
            } else {
               this.cleanElement(index);
               if (isSender) {
                  Function1 onUndelivered = this.getChannel().onUndeliveredElement;
                  if (onUndelivered != null) {
                     OnUndeliveredElementKt.callUndeliveredElement(onUndelivered, element, context);
                  }
               }

               return;
            }
         } else if (this.casState(index, state, isSender ? ChannelSymbols.getCancelledState() : ChannelSymbols.getInterruptedState())) {
            this.cleanElement(index);
            // isSender ^ true equals !isSender, so only a cancelled receiver makes the channel
            // wait for buffer expansion.
            this.onSlotRemoved(index, isSender ^ true);
            if (isSender) {
               Function1 onUndelivered = this.getChannel().onUndeliveredElement;
               if (onUndelivered != null) {
                  OnUndeliveredElementKt.callUndeliveredElement(onUndelivered, element, context);
               }
            }

            return;
         }
      }
   }

   public final void onSlotRemoved(int index, boolean notifyChannel) {
      if (notifyChannel) {
         // The overall cell number is the segment id times SEGMENT_SIZE plus index. For example,
         // id 3 with a size of 32 and index 5 gives 101.
         this.getChannel().waitExpandBufferCompletion$kotlinx_coroutines_core(this.id * ChannelSymbols.SEGMENT_SIZE + index);
      }

      this.onSlotCleaned();
   }

   /**
    * The element cell is cleared right after it is read, so the segment does not keep a reference
    * to an element it has already handed over.
    */
   public final Object retrieveElement(int index) {
      Object element = this.getElement(index);
      this.cleanElement(index);
      return element;
   }

   public final void setState(int index, Object state) {
      this.getCells().set(index * 2 + 1, state);
   }

   public final void storeElement(int index, Object element) {
      this.setElement(index, element);
   }

   public final Object getAndSetState(int index, Object state) {
      return this.getCells().getAndSet(index * 2 + 1, state);
   }
}
