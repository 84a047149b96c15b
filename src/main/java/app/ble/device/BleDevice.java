package app.ble.device;

import android.bluetooth.BluetoothDevice;

import java.util.Arrays;

import app.bluetooth.RemoteDevice;
import app.datastore2.VehicleConnectionManager;
import app.responses.ConfigData;
import app.responses.PacketBuilder;
import app.responses.PacketTypes;
import app.responses.StatusPacket;
import app.responses.TripDetails;
import app.responses.TripDetails2;
import app.trip2.TripManager;
import bluetooth.BlePeripheral;
import logging.Logger2;

/**
 * The dongle's session on top of its GATT side: the 20-byte command packets of PacketBuilder
 * (version, PIN login, session authentication, vehicle id, clock, vehicle configuration), bonding,
 * and the packets the dongle notifies back, which go to the connection manager (answers) and to
 * the trip manager (live trip details and trip summaries).
 *
 * Notified packets, by their first byte: the version (PacketTypes.versionResponse: the four
 * version numbers); the status of the vehicle, in three packets (STATUS_HEADER: protocol,
 * connection details, VIN; STATUS_DETAILS: ECU count, the dongle's serial number, the ECU counts
 * per measurement; STATUS_PIDS: the supported PIDs) after a login or a configuration; the vehicle
 * id (87) after a session authentication or an assignment; the clock (69) after a sync; an error
 * (PacketTypes.error, followed by the two bytes of the refused request); the live trip details
 * (PacketTypes.tripDetail1 to tripDetail3) and, when a trip ends, its summary (TRIP_SUMMARY_1,
 * TRIP_SUMMARY_2, TRIP_SUMMARY_TEXT).
 */
public class BleDevice extends BlePeripheral {

    public static final byte STATUS_HEADER = 65;
    public static final byte STATUS_DETAILS = 66;
    public static final byte STATUS_PIDS = 67;
    public static final byte UUID_PACKET = 87;
    public static final byte TIME_PACKET = 69;
    public static final byte TRIP_SUMMARY_1 = 49;
    public static final byte TRIP_SUMMARY_2 = 50;
    public static final byte TRIP_SUMMARY_TEXT = 51;
    /** The first two bytes of a login and of a session packet (PacketBuilder). */
    private static final byte SECURE = (byte) 0xCC;
    private static final byte LOGIN = 68;
    private static final byte SESSION = 85;

    private enum Request { NONE, LOGIN, SESSION, CONFIG, ASSIGN }

    private Request pending = Request.NONE;
    private StatusPacket status;
    private TripDetails tripDetails = new TripDetails();
    private TripDetails2 tripSummary = new TripDetails2();
    private boolean pairing;

    public BleDevice(RemoteDevice connection) {
        super(connection);
        connection.setBondListener(this::onBondStateChanged);
    }

    private static VehicleConnectionManager manager() {
        return VehicleConnectionManager.getInstance();
    }

    /**
     * Asks for the firmware version; the answer goes to requestVersionSuccess.
     */
    public void requestVersion() {
        byte[] packet = new byte[20];
        packet[0] = PacketTypes.versionRequest;
        sendSession(packet);
    }

    /**
     * Logs in with the PIN printed on the dongle; success hands the vehicle's status to
     * authenticateForSetupSuccess, a wrong PIN leads to retryAfterBadPin.
     */
    public void authenticateForSetup(String pin) {
        pending = Request.LOGIN;
        sendSession(PacketBuilder.buildLoginPacket(pin));
    }

    /**
     * Opens a session with the key stored at set-up; the dongle answers with the vehicle id it was
     * given (authenticateSuccess) or refuses (authenticateFailed).
     */
    public void authenticate(String authKey) {
        pending = Request.SESSION;
        sendSession(PacketBuilder.buildSessionPacket(authKey));
    }

    /**
     * Sends the vehicle configuration; the dongle answers with the vehicle's status.
     */
    public void sendConfig(ConfigData config) {
        pending = Request.CONFIG;
        sendSession(PacketBuilder.encodeConfig(config));
    }

    /**
     * Gives the dongle the id of its vehicle.
     */
    public void assignVehicleId(String vehicleId) {
        pending = Request.ASSIGN;
        sendSession(PacketBuilder.buildUuidPacket(vehicleId));
    }

    /**
     * Sets the dongle's clock to now.
     */
    public void syncRtcc() {
        sendSession(PacketBuilder.buildTimePacket());
    }

    /**
     * Bonds with the dongle (at once when it already is).
     */
    public void pair() {
        if (getBluetoothDevice().getBondState() == BluetoothDevice.BOND_BONDED) {
            manager().subscribeAndPairSuccess();
            return;
        }
        pairing = true;
        if (!connection.createBond()) {
            pairing = false;
            manager().subscribeAndPairFailed();
        }
    }

    private void onBondStateChanged(int bondState) {
        if (!pairing || bondState == BluetoothDevice.BOND_BONDING) {
            return;
        }
        pairing = false;
        if (bondState == BluetoothDevice.BOND_BONDED) {
            manager().subscribeAndPairSuccess();
        } else {
            manager().subscribeAndPairFailed();
        }
    }

    @Override
    protected void onSessionPacket(byte[] packet) {
        if (packet.length == 0) {
            return;
        }
        byte type = packet[0];
        if (type == PacketTypes.versionResponse && packet.length >= 5) {
            manager().requestVersionSuccess(packet[1] + "." + packet[2] + "." + packet[3] + "." + packet[4]);
        } else if (type == STATUS_HEADER) {
            status = new StatusPacket();
            status.parseHeader(packet);
        } else if (type == STATUS_DETAILS && status != null) {
            status.parseDetails(packet);
        } else if (type == STATUS_PIDS && status != null) {
            status.parsePids(packet);
            onStatus(status);
            status = null;
        } else if (type == UUID_PACKET) {
            String vehicleId = PacketBuilder.toUuidString(packet);
            Request request = pending;
            pending = Request.NONE;
            if (request == Request.SESSION) {
                manager().authenticateSuccess(vehicleId, getAddress());
            } else {
                manager().assignVehicleIdSuccess(vehicleId);
            }
        } else if (type == TIME_PACKET) {
            manager().syncRtccSuccess();
        } else if (type == PacketTypes.error) {
            onRefused(packet);
        } else if (type == PacketTypes.tripDetail1) {
            tripDetails.parsePacket1(packet);
        } else if (type == PacketTypes.tripDetail2) {
            tripDetails.parsePacket2(packet);
        } else if (type == PacketTypes.tripDetail3) {
            tripDetails.parsePacket3(packet);
            TripDetails details = tripDetails;
            tripDetails = new TripDetails();
            TripManager.getInstance().handleTripDetail(details, true);
        } else if (type == TRIP_SUMMARY_1) {
            tripSummary.parseDetailPacket1(packet);
        } else if (type == TRIP_SUMMARY_2) {
            tripSummary.parseDetailPacket2(packet);
        } else if (type == TRIP_SUMMARY_TEXT) {
            tripSummary.parseTextPacket(packet);
            TripDetails2 summary = tripSummary;
            tripSummary = new TripDetails2();
            TripManager.getInstance().handleTripSummary(summary, true);
            // The summary is the trip's end: the session closes (tracking stops, the end's checks run).
            TripManager.getInstance().closeTripSession2();
        } else {
            Logger2.d("BleDevice - unhandled packet type %d", type);
        }
    }

    private void onStatus(StatusPacket status) {
        Request request = pending;
        pending = Request.NONE;
        if (request == Request.LOGIN) {
            manager().authenticateForSetupSuccess(status, getAddress());
        } else if (request == Request.CONFIG) {
            manager().vehicleConfigSuccess(status);
        }
    }

    private void onRefused(byte[] packet) {
        Request request = pending;
        pending = Request.NONE;
        boolean secure = packet.length >= 3 && packet[1] == SECURE;
        if (request == Request.LOGIN || secure && packet[2] == LOGIN) {
            manager().retryAfterBadPin(getAddress());
        } else if (request == Request.SESSION || secure && packet[2] == SESSION) {
            manager().authenticateFailed();
        } else if (request == Request.CONFIG) {
            manager().vehicleConfigFailed();
        } else if (request == Request.ASSIGN) {
            manager().assignVehicleIdFailed();
        } else {
            Logger2.d("BleDevice - request refused: %s", Arrays.toString(packet));
        }
    }
}
