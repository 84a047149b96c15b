/*
 * Callback receiving an integer error code together with a GATT descriptor.
 */
package app.ble.callbacks;

import android.bluetooth.BluetoothGattDescriptor;

public interface DescriptorCallback {
    void onDescriptorResult(int errcode, BluetoothGattDescriptor descriptor);
}
