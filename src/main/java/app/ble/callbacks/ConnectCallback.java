package app.ble.callbacks;

import bluetooth.ServiceDiscoveryResult;

/**
 * Called with the discovery result once a connection is reported.
 */
public interface ConnectCallback {
    void onConnected(ServiceDiscoveryResult result);
}
