/*
 * Lets a coroutine act as the send side of a channel: it keeps the channel it was built with and
 * forwards closing, close handlers, the closed check and both sends, so a caller that treats the
 * coroutine as a SendChannel reaches that channel.
 */
package app.channels;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.AbstractCoroutine;

/**
 * A coroutine that sends to the channel it was given: each SendChannel call goes to that channel.
 */
abstract class ChannelCoroutine extends AbstractCoroutine implements SendChannel {
   private final Channel channel;

   ChannelCoroutine(CoroutineContext parentContext, Channel channel, boolean initParentJob, boolean active) {
      // initParentJob and active go to AbstractCoroutine: whether to attach to the parent's job
      // and whether it starts active.
      super(parentContext, initParentJob, active);
      this.channel = channel;
   }

   public final Channel getChannel() {
      return this.channel;
   }

   @Override
   public boolean close(Throwable cause) {
      return this.channel.close(cause);
   }

   @Override
   public void invokeOnClose(Function1 handler) {
      this.channel.invokeOnClose(handler);
   }

   @Override
   public boolean isClosedForSend() {
      return this.channel.isClosedForSend();
   }

   @Override
   public Object send(Object element, Continuation continuation) {
      return this.channel.send(element, continuation);
   }

   @Override
   public Object trySend(Object element) {
      return this.channel.trySend(element);
   }
}
