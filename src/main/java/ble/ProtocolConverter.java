package ble;

/**
 * Turns the OBD protocol stored for a vehicle into the protocol byte of the dongle's vehicle
 * configuration; an unknown protocol is 0, which lets the dongle detect it.
 */
public final class ProtocolConverter {

    private ProtocolConverter() {
    }

    public static int convert(Integer obdProtocol) {
        return obdProtocol != null ? obdProtocol & 0xFF : 0;
    }
}
