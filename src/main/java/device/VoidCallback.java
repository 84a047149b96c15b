/*
 * Listener with no arguments, called after trip trouble codes are stored.
 */
package device;

public interface VoidCallback {
    void onComplete();
}
