/*
 * Callback handed a single BLEDevice as its result.
 */
package app.ble.callbacks;

import ble.BLEDevice;

public interface ResultCallback {
    void onResult(BLEDevice device);
}
