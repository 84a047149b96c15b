/*
 * Source contract that attaches a Subscriber accepting T or a supertype.
 */
package stream.publish;

public interface Publisher<T> {
    void subscribe(Subscriber<? super T> subscriber);
}
