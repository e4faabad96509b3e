/*
 * Declares the sending side of a channel, and DefaultImpls provides the default-argument form of
 * close.
 */
package app.channels;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public interface SendChannel {
   boolean close(Throwable cause);

   void invokeOnClose(Function1 handler);

   boolean isClosedForSend();

   Object send(Object element, Continuation continuation);

   Object trySend(Object element);

   abstract class DefaultImpls {
      // Bit 0 of the mask means close() was called without a cause.
      public static boolean close$default(SendChannel channel, Throwable cause, int mask, Object unused) {
         // A non-null last argument marks a super call, and this form rejects it instead of
         // closing the channel.
         if (unused != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: close");
         } else {
            boolean closed;
            if ((mask & 1) != 0) {
               cause = null;
            }

            // The result of close is returned unchanged. For example, mask 1 with any cause closes
            // the channel with null.
            closed = channel.close(cause);
            return closed;
         }
      }
   }
}
