package app.channels;

/**
 * A channel that is both sent to and received from.
 */
public interface Channel extends SendChannel, ReceiveChannel {
}
