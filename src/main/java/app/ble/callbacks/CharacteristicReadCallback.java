package app.ble.callbacks;

import android.bluetooth.BluetoothGattCharacteristic;

import app.bluetooth.LocationTag;

/**
 * Receives a GATT characteristic after a read, with its LocationTag.
 */
public interface CharacteristicReadCallback {
    void onCharacteristicRead(LocationTag locationTag, BluetoothGattCharacteristic characteristic);
}
