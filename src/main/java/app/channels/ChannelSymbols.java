package app.channels;

import kotlinx.coroutines.channels.BufferedChannelKt;
import kotlinx.coroutines.internal.Symbol;

/**
 * The slot states of a channel segment, compared by identity. The segment size, BUFFERED and
 * CHANNEL_CLOSED are kotlinx.coroutines' own; the others are private there, so they are made here.
 */
final class ChannelSymbols {
   static final int SEGMENT_SIZE = BufferedChannelKt.SEGMENT_SIZE;
   static final Object DONE_STATE = new Symbol("DONE_RCV");
   private static final Object INTERRUPTED_SEND = new Symbol("INTERRUPTED_SEND");
   private static final Object INTERRUPTED_RCV = new Symbol("INTERRUPTED_RCV");
   private static final Object RESUMING_BY_RCV = new Symbol("RESUMING_BY_RCV");
   private static final Object RESUMING_BY_EB = new Symbol("RESUMING_BY_EB");

   private ChannelSymbols() {
   }

   static Object getBufferedState() {
      return BufferedChannelKt.BUFFERED;
   }

   static Object getCancelledState() {
      return INTERRUPTED_SEND;
   }

   static Object getInterruptedState() {
      return INTERRUPTED_RCV;
   }

   static Object getResumingByRcvState() {
      return RESUMING_BY_RCV;
   }

   static Object getResumingByEbState() {
      return RESUMING_BY_EB;
   }

   static Object getTerminalState() {
      return BufferedChannelKt.getCHANNEL_CLOSED();
   }
}
