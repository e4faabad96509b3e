package app.channels;

import H5.M_2;

/**
 * Adds the SendChannel operations to M_2 for code running inside an actor.
 */
public interface ActorScope extends M_2, SendChannel {
}
