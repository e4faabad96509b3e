/*
 * Declares the receiving side of a channel: receive calls that take a Continuation, a tryReceive
 * call that takes none, an iterator, and cancel.
 */
package app.channels;

import java.util.concurrent.CancellationException;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.ChannelIterator;

public interface ReceiveChannel {
   void cancel(CancellationException cause);

   ChannelIterator iterator();

   Object receive(Continuation continuation);

   Object receiveOrNull(Continuation continuation);

   Object tryReceive();
}
