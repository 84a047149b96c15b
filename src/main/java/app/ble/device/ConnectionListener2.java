/*
 * Single callback that reports connection state as one boolean flag.
 */
package app.ble.device;

public interface ConnectionListener2 {
    void onConnected(boolean connected);
}
