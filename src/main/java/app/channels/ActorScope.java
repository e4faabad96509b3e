package app.channels;

import kotlinx.coroutines.CoroutineScope;

/**
 * Adds the SendChannel operations to CoroutineScope for code running inside an actor.
 */
public interface ActorScope extends CoroutineScope, SendChannel {
}
