package bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import app.ble.callbacks.ConnectCallback;
import app.ble.device.ConnectionListener2;
import app.ble.device.PacketListener;
import app.ble.device.VehicleData;
import app.bluetooth.BootloaderCallback;
import app.bluetooth.DescriptorWriter;
import app.bluetooth.Protocols;
import app.bluetooth.RemoteDevice;
import app.config.TimedRequest;
import device.packet.PacketChannel;

/**
 * The dongle's GATT side: the link (connection), the subscriptions to the characteristics it
 * notifies, and the routing of its traffic. Notified bytes go to the framed protocol handlers
 * (controlHandler for the bootloader, dataHandler for product control), to the two command
 * channels (primaryTxQueue on the engine characteristic, secondaryTxQueue on the trip
 * characteristic) or, for the session characteristic, to onSessionPacket. Outgoing bytes are
 * written in packets of at most 20 bytes, in order.
 */
public class BlePeripheral implements Comparable<BlePeripheral> {

    /** The largest value one write carries. */
    public static final int PACKET_SIZE = 20;

    /** How often the command channels are asked for their next request while connected. */
    private static final long POLL_INTERVAL_MS = 100L;

    /** The session: 20-byte command packets are written to commandCharacteristic, answers notified on dataCharacteristic. */
    public static final UUID sessionService = VehicleData.vendorServiceR;
    public static final UUID commandCharacteristic = VehicleData.vendorServiceS;
    public static final UUID dataCharacteristic = VehicleData.vendorServiceT;
    /** The command channels of DeviceController (engine settings and trip data). */
    public static final UUID engineCharacteristic = VehicleData.vendorServiceQ;
    public static final UUID tripCharacteristic = VehicleData.vendorServiceY;

    /** Single-purpose writes without an answer. */
    public enum MessageType {
        CalibrationReset(VehicleData.vendorServiceO);

        public final UUID characteristic;

        MessageType(UUID characteristic) {
            this.characteristic = characteristic;
        }
    }

    public final RemoteDevice connection;
    public PacketListener controlHandler;
    public PacketListener dataHandler;
    public PacketChannel primaryTxQueue;
    public PacketChannel secondaryTxQueue;

    protected final Handler handler = new Handler(Looper.getMainLooper());
    private boolean polling;

    public BlePeripheral(RemoteDevice connection) {
        this.connection = connection;
        connection.setNotificationListener(this::onNotification);
    }

    public BluetoothDevice getBluetoothDevice() {
        return connection.getDevice();
    }

    public String getAddress() {
        return connection.getDevice().getAddress();
    }

    /**
     * Opens the link; the listener hears true when it is up and false when it fails or drops.
     * When it drops, the framed protocols are told so that a pending request ends at once.
     */
    public void connect(Context context, boolean autoConnect, ConnectionListener2 listener) {
        connection.connect(context, autoConnect, connected -> {
            if (!connected) {
                onLinkLost();
            }
            listener.onConnected(connected);
        });
    }

    public void disconnect() {
        connection.disconnect();
    }

    /**
     * Releases the link; unlike disconnect nothing more is reported.
     */
    public void close() {
        polling = false;
        handler.removeCallbacksAndMessages(null);
        connection.close();
    }

    /**
     * Before authentication: the session answers and the framed protocols.
     */
    public void subscribeUnauthenticated(ConnectCallback callback) {
        subscribe(callback, dataCharacteristic, Protocols.Protocol.Bootloader.characteristic,
                Protocols.Protocol.ProductControl.characteristic);
    }

    /**
     * After authentication: the command channels and the battery level as well.
     */
    public void subscribeAuthenticated(ConnectCallback callback) {
        subscribe(callback, dataCharacteristic, Protocols.Protocol.Bootloader.characteristic,
                Protocols.Protocol.ProductControl.characteristic, engineCharacteristic, tripCharacteristic,
                VehicleData.batteryLevelCharacteristic);
    }

    /**
     * The unauthenticated subscription for a device that is already set up, with the command
     * channels switched on straight away.
     */
    public void subscribeWorkaround(ConnectCallback callback) {
        subscribe(callback, dataCharacteristic, Protocols.Protocol.Bootloader.characteristic,
                Protocols.Protocol.ProductControl.characteristic, engineCharacteristic, tripCharacteristic);
    }

    /**
     * Discovers the services, then switches on notifications of each characteristic the device
     * has; the callback hears SUCCESS when all are on, ERROR when the discovery failed.
     */
    private void subscribe(ConnectCallback callback, UUID... characteristics) {
        connection.discoverServices(result -> {
            if (result != ServiceDiscoveryResult.SUCCESS) {
                callback.onConnected(ServiceDiscoveryResult.ERROR);
                return;
            }
            ArrayList<BootloaderCallback> descriptors = new ArrayList<>();
            for (UUID characteristic : characteristics) {
                if (connection.hasCharacteristic(characteristic)) {
                    descriptors.add(new BootloaderCallback(characteristic, VehicleData.clientConfigDescriptor, false));
                }
            }
            new DescriptorWriter(() -> callback.onConnected(ServiceDiscoveryResult.SUCCESS))
                    .writeDescriptors(connection, descriptors);
        });
    }

    /**
     * Writes a single-purpose message.
     */
    public void write(byte[] data, MessageType type) {
        connection.write(type.characteristic, data, null);
    }

    /**
     * Writes a framed protocol's bytes to its characteristic, 20 bytes at a time.
     */
    public void enqueueBytes(byte[] data, Protocols.Protocol protocol) {
        writePackets(protocol.characteristic, data);
    }

    /**
     * Writes a session command packet.
     */
    protected void sendSession(byte[] packet) {
        writePackets(commandCharacteristic, packet);
    }

    private void writePackets(UUID characteristic, byte[] data) {
        for (int start = 0; start < data.length; start += PACKET_SIZE) {
            connection.write(characteristic, Arrays.copyOfRange(data, start, Math.min(data.length, start + PACKET_SIZE)), null);
        }
    }

    /**
     * Starts sending what the command channels hold: every poll takes each channel's next request,
     * writes it to its characteristic and moves it to the requests waiting for an answer.
     */
    public void startPollingAsync() {
        if (polling) {
            return;
        }
        polling = true;
        handler.postDelayed(this::poll, POLL_INTERVAL_MS);
    }

    private void poll() {
        if (!polling) {
            return;
        }
        if (connection.isConnected()) {
            sendNext(primaryTxQueue);
            sendNext(secondaryTxQueue);
        }
        handler.postDelayed(this::poll, POLL_INTERVAL_MS);
    }

    private void sendNext(PacketChannel channel) {
        if (channel == null) {
            return;
        }
        TimedRequest request = channel.nextRequest();
        if (request == null) {
            return;
        }
        // The key CommandChannel files the request under: the characteristic and the answer's
        // command byte, sign-extended.
        String key = String.format("%s-%d", request.uuidPair.secondUuid.toString(), (byte) request.retryCount);
        connection.write(request.uuidPair.secondUuid, request.payload, null);
        channel.pauseRequest(key);
    }

    private void onNotification(UUID characteristic, byte[] value) {
        if (characteristic.equals(Protocols.Protocol.Bootloader.characteristic)) {
            if (controlHandler != null) {
                controlHandler.feed(value);
            }
        } else if (characteristic.equals(Protocols.Protocol.ProductControl.characteristic)) {
            if (dataHandler != null) {
                dataHandler.feed(value);
            }
        } else if (characteristic.equals(engineCharacteristic)) {
            if (primaryTxQueue != null) {
                primaryTxQueue.receive(value, characteristic);
            }
        } else if (characteristic.equals(tripCharacteristic)) {
            if (secondaryTxQueue != null) {
                secondaryTxQueue.receive(value, characteristic);
            }
        } else if (characteristic.equals(dataCharacteristic)) {
            onSessionPacket(value);
        } else if (characteristic.equals(VehicleData.batteryLevelCharacteristic) && value.length > 0) {
            onBatteryLevel(value[0] & 0xFF);
        }
    }

    /**
     * A packet the device notified on the session characteristic.
     */
    protected void onSessionPacket(byte[] packet) {
    }

    /**
     * The battery level the device notified, 0 to 100.
     */
    protected void onBatteryLevel(int percent) {
    }

    /**
     * The link is gone: polling stops and the framed protocols abort what they wait for.
     */
    protected void onLinkLost() {
        polling = false;
        if (controlHandler != null) {
            controlHandler.abort();
        }
        if (dataHandler != null) {
            dataHandler.abort();
        }
    }

    @Override
    public int compareTo(BlePeripheral other) {
        return getAddress().compareTo(other.getAddress());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BlePeripheral && getAddress().equals(((BlePeripheral) other).getAddress());
    }

    @Override
    public int hashCode() {
        return getAddress().hashCode();
    }
}
