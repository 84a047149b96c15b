package app.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.UUID;

import app.ble.callbacks.CharacteristicReadCallback;
import app.ble.callbacks.CharacteristicWriteCallback;
import app.ble.callbacks.ConnectCallback;
import app.ble.callbacks.DescriptorCallback;
import app.ble.device.ConnectionListener2;
import bluetooth.ServiceDiscoveryResult;
import logging.Logger2;

/**
 * One remote Bluetooth LE device and its GATT link. GATT allows one operation at a time, so reads,
 * writes, descriptor writes and the service discovery are queued and run in order, each started
 * when the previous one has answered. Every GATT callback is handled on the main looper.
 */
@SuppressLint("MissingPermission")
public class RemoteDevice {

    /** Told about each characteristic value the device notifies. */
    public interface NotificationListener {
        void onNotification(UUID characteristic, byte[] value);
    }

    /** Told about the device's bond state changes (BluetoothDevice.BOND_*). */
    public interface BondListener {
        void onBondStateChanged(int bondState);
    }

    private final BluetoothDevice device;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Queue<Operation> operations = new ArrayDeque<>();
    private Operation current;
    private BluetoothGatt gatt;
    private ConnectionListener2 connectionListener;
    private ConnectCallback discoveryCallback;
    private NotificationListener notificationListener;
    private BondListener bondListener;
    private boolean connected;

    public RemoteDevice(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setNotificationListener(NotificationListener listener) {
        notificationListener = listener;
    }

    public void setBondListener(BondListener listener) {
        bondListener = listener;
    }

    /**
     * Opens the GATT link; the listener hears true once it is up and false when it fails or drops.
     */
    public void connect(Context context, boolean autoConnect, ConnectionListener2 listener) {
        connectionListener = listener;
        gatt = device.connectGatt(context, autoConnect, gattCallback, BluetoothDevice.TRANSPORT_LE);
    }

    /**
     * Asks to drop the link; the listener hears false when it is down.
     */
    public void disconnect() {
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    /**
     * Releases the link at once; nothing is reported any more.
     */
    public void close() {
        failQueued();
        connectionListener = null;
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        connected = false;
    }

    /**
     * Starts bonding. False when it could not start.
     */
    public boolean createBond() {
        return device.createBond();
    }

    /**
     * Bond state changes of this device, as broadcast by the system (forwarded by whoever receives
     * ACTION_BOND_STATE_CHANGED).
     */
    public void onBroadcastReceived(Context context, Intent intent) {
        if (!BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        BluetoothDevice changed = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (changed == null || !device.getAddress().equals(changed.getAddress())) {
            return;
        }
        int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
        if (bondListener != null) {
            bondListener.onBondStateChanged(state);
        }
    }

    /**
     * Discovers the device's services; the callback hears SUCCESS or ERROR.
     */
    public void discoverServices(ConnectCallback callback) {
        enqueue(new Operation() {
            @Override
            boolean start() {
                discoveryCallback = callback;
                return gatt.discoverServices();
            }

            @Override
            void fail() {
                callback.onConnected(ServiceDiscoveryResult.ERROR);
            }
        });
    }

    public boolean hasCharacteristic(UUID characteristicId) {
        return findCharacteristic(characteristicId) != null;
    }

    /**
     * Writes value to the characteristic; the callback (if any) hears the result.
     */
    public void write(UUID characteristicId, byte[] value, CharacteristicWriteCallback callback) {
        enqueue(new Operation() {
            BluetoothGattCharacteristic characteristic;

            @Override
            boolean start() {
                characteristic = findCharacteristic(characteristicId);
                if (characteristic == null) {
                    return false;
                }
                characteristic.setValue(value);
                return gatt.writeCharacteristic(characteristic);
            }

            @Override
            void onWrite(BluetoothGattCharacteristic written, int status) {
                if (callback != null) {
                    callback.onCharacteristicWrite(result(status), written);
                }
            }

            @Override
            void fail() {
                if (callback != null) {
                    callback.onCharacteristicWrite(ServiceDiscoveryResult.ERROR, characteristic);
                }
            }
        });
    }

    /**
     * Reads the characteristic; the callback hears the result and the characteristic with its
     * value.
     */
    public void read(UUID characteristicId, CharacteristicReadCallback callback) {
        enqueue(new Operation() {
            BluetoothGattCharacteristic characteristic;

            @Override
            boolean start() {
                characteristic = findCharacteristic(characteristicId);
                return characteristic != null && gatt.readCharacteristic(characteristic);
            }

            @Override
            void onRead(BluetoothGattCharacteristic read, int status) {
                callback.onCharacteristicRead(result(status), read);
            }

            @Override
            void fail() {
                callback.onCharacteristicRead(ServiceDiscoveryResult.ERROR, characteristic);
            }
        });
    }

    /**
     * Switches notifications of the characteristic on or off: locally, then in its descriptor.
     */
    public void enableNotify(UUID characteristicId, UUID descriptorId, boolean enable, DescriptorCallback callback) {
        writeDescriptor(characteristicId, descriptorId, enable, true, callback);
    }

    /**
     * Writes the descriptor's notification value only, leaving the local notification setting as
     * it is.
     */
    public void writeDescriptor(UUID characteristicId, UUID descriptorId, boolean enable, DescriptorCallback callback) {
        writeDescriptor(characteristicId, descriptorId, enable, false, callback);
    }

    private void writeDescriptor(UUID characteristicId, UUID descriptorId, boolean enable, boolean local,
                                 DescriptorCallback callback) {
        enqueue(new Operation() {
            BluetoothGattDescriptor descriptor;

            @Override
            boolean start() {
                BluetoothGattCharacteristic characteristic = findCharacteristic(characteristicId);
                if (characteristic == null) {
                    return false;
                }
                if (local && !gatt.setCharacteristicNotification(characteristic, enable)) {
                    return false;
                }
                descriptor = characteristic.getDescriptor(descriptorId);
                if (descriptor == null) {
                    return false;
                }
                descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                return gatt.writeDescriptor(descriptor);
            }

            @Override
            void onDescriptor(BluetoothGattDescriptor written, int status) {
                callback.onDescriptorResult(status, written);
            }

            @Override
            void fail() {
                callback.onDescriptorResult(BluetoothGatt.GATT_FAILURE, descriptor);
            }
        });
    }

    private BluetoothGattCharacteristic findCharacteristic(UUID characteristicId) {
        if (gatt == null) {
            return null;
        }
        for (BluetoothGattService service : gatt.getServices()) {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicId);
            if (characteristic != null) {
                return characteristic;
            }
        }
        return null;
    }

    private static ServiceDiscoveryResult result(int status) {
        return status == BluetoothGatt.GATT_SUCCESS ? ServiceDiscoveryResult.SUCCESS : ServiceDiscoveryResult.ERROR;
    }

    private void enqueue(Operation operation) {
        operations.add(operation);
        if (current == null) {
            next();
        }
    }

    private void next() {
        current = operations.poll();
        if (current == null) {
            return;
        }
        boolean started;
        try {
            started = connected && gatt != null && current.start();
        } catch (RuntimeException e) {
            Logger2.error(e);
            started = false;
        }
        if (!started) {
            Operation failed = current;
            current = null;
            failed.fail();
            next();
        }
    }

    private void finish() {
        current = null;
        next();
    }

    private void failQueued() {
        Operation pending = current;
        current = null;
        if (pending != null) {
            pending.fail();
        }
        Operation queued;
        while ((queued = operations.poll()) != null) {
            queued.fail();
        }
    }

    private void onConnectionStateChange(int status, int newState) {
        boolean nowConnected = status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED;
        if (nowConnected == connected) {
            return;
        }
        connected = nowConnected;
        if (!nowConnected) {
            failQueued();
        }
        if (connectionListener != null) {
            connectionListener.onConnected(nowConnected);
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt changed, int status, int newState) {
            handler.post(() -> RemoteDevice.this.onConnectionStateChange(status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt discovered, int status) {
            handler.post(() -> {
                ConnectCallback callback = discoveryCallback;
                discoveryCallback = null;
                finish();
                if (callback != null) {
                    callback.onConnected(result(status));
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt written, BluetoothGattCharacteristic characteristic, int status) {
            handler.post(() -> {
                Operation operation = current;
                finish();
                if (operation != null) {
                    operation.onWrite(characteristic, status);
                }
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt read, BluetoothGattCharacteristic characteristic, int status) {
            handler.post(() -> {
                Operation operation = current;
                finish();
                if (operation != null) {
                    operation.onRead(characteristic, status);
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt written, BluetoothGattDescriptor descriptor, int status) {
            handler.post(() -> {
                Operation operation = current;
                finish();
                if (operation != null) {
                    operation.onDescriptor(descriptor, status);
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt changed, BluetoothGattCharacteristic characteristic) {
            notified(characteristic.getUuid(), characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt changed, BluetoothGattCharacteristic characteristic, byte[] value) {
            notified(characteristic.getUuid(), value);
        }

        private void notified(UUID uuid, byte[] value) {
            byte[] copy = value != null ? value.clone() : new byte[0];
            handler.post(() -> {
                if (notificationListener != null) {
                    notificationListener.onNotification(uuid, copy);
                }
            });
        }
    };

    /**
     * One queued GATT operation: start() begins it (false when it could not), the matching answer
     * ends it, fail() reports it as failed when it could not start or the link went down.
     */
    private abstract static class Operation {
        abstract boolean start();

        abstract void fail();

        void onWrite(BluetoothGattCharacteristic characteristic, int status) {
        }

        void onRead(BluetoothGattCharacteristic characteristic, int status) {
        }

        void onDescriptor(BluetoothGattDescriptor descriptor, int status) {
        }
    }
}
