/*
 * Handle that a subscriber uses to request a count of items or to cancel.
 */
package stream.publish;

public interface Subscription {
    void cancel();

    void request(long l);
}
