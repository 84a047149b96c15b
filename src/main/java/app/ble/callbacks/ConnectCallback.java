package app.ble.callbacks;

import app.bluetooth.LocationTag;

/**
 * Called with the LocationTag once a connection is reported.
 */
public interface ConnectCallback {
    void onConnected(LocationTag locationTag);
}
