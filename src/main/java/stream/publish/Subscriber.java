/*
 * Receiver contract with callbacks for subscription, items, completion and errors.
 */
package stream.publish;

public interface Subscriber<T> {
    void onComplete();

    void onSubscribe(Subscription sub);

    void onNext(T op);

    void onError(Throwable t);
}
