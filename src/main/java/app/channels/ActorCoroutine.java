package app.channels;

import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

final class ActorCoroutine extends ChannelCoroutine implements ActorScope {
   public ActorCoroutine(CoroutineContext parentContext, Channel channel) {
      super(parentContext, channel, true, true);
   }

   @Override
   public boolean isActive() {
      return super.isActive();
   }

   @Override
   protected void onCancelled(Throwable cause, boolean handled) {
      // If close returns false and the cause was not handled, the cause is passed to handleCoroutineException with
      // this coroutine's context.
      if (!this.getChannel().close(cause) && !handled) {
         CoroutineExceptionHandlerKt.handleCoroutineException(this.getContext(), cause);
      }

   }

   protected void onReceive(Unit value) {
      // When the body completes normally, the channel is closed with no cause. Mask bit 1 discards
      // the cause argument.
      SendChannel.DefaultImpls.close$default(this.getChannel(), null, 1, null);
   }

   @Override
   public void onCompleted(Object value) {
      this.onReceive((Unit)value);
   }
}
