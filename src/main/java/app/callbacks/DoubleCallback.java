/*
 * Declares one listener method that takes a boxed Double, so the value it receives can be null.
 */
package app.callbacks;

public interface DoubleCallback {
    void onValue(Double value);
}
