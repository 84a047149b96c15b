package app.ble.callbacks;

import android.bluetooth.BluetoothGattCharacteristic;

import app.bluetooth.LocationTag;

/**
 * Receives a GATT characteristic after a write, with its LocationTag.
 */
public interface CharacteristicWriteCallback {
    void onCharacteristicWrite(LocationTag locationTag, BluetoothGattCharacteristic characteristic);
}
