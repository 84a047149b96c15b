/*
 * Single-method hook that CallbackTimer runs once after its delay.
 */
package app.concurrent;

public interface Callback {
    public abstract void call();
}
