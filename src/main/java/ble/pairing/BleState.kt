/*
 * Enumerates seven Bluetooth link states; declaration order fixes each ordinal.
 */
package ble.pairing

enum class BleState {

    BLE_OFF,
    INSUFFICIENT_PERMISSION,
    IDLE,
    SCANNING,
    CONNECTING,
    CONNECTED,
    CONNECTED_TO_APP,
}
