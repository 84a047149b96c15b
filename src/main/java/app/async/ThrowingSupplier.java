/*
 * A value-producing task whose call may throw any Exception.
 */
package app.async;

public interface ThrowingSupplier<T> {
    T call() throws Exception;
}
