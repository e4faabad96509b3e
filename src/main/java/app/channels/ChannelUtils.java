package app.channels;

import kotlinx.coroutines.ExceptionsKt;

import java.util.concurrent.CancellationException;

/**
 * Cancels a ReceiveChannel after its consumer stops. A CancellationException cause is passed on
 * unchanged, any other cause is wrapped in a new CancellationException that keeps it as the cause,
 * and a null cause becomes a null exception.
 */
abstract class ChannelUtils {
   public static final void cancelChannel(ReceiveChannel channel, Throwable cause) {
      CancellationException exception;
      if (cause != null) {
         CancellationException cancellation;
         if (cause instanceof CancellationException) {
            cancellation = (CancellationException)cause;
         } else {
            cancellation = null;
         }

         exception = cancellation;
         if (cancellation == null) {
            exception = ExceptionsKt.CancellationException("Channel was consumed, consumer had failed", cause);
         }
      } else {
         exception = null;
      }

      channel.cancel(exception);
   }
}
