package app.ble.callbacks;

import android.bluetooth.BluetoothGattCharacteristic;

import bluetooth.ServiceDiscoveryResult;

/**
 * Receives a GATT characteristic after a write, with its result.
 */
public interface CharacteristicWriteCallback {
    void onCharacteristicWrite(ServiceDiscoveryResult result, BluetoothGattCharacteristic characteristic);
}
