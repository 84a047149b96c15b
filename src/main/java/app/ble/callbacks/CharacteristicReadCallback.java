package app.ble.callbacks;

import android.bluetooth.BluetoothGattCharacteristic;

import bluetooth.ServiceDiscoveryResult;

/**
 * Receives a GATT characteristic after a read, with its result.
 */
public interface CharacteristicReadCallback {
    void onCharacteristicRead(ServiceDiscoveryResult result, BluetoothGattCharacteristic characteristic);
}
