/*
 * Fills one object from status packets that arrive separately: parseHeader takes signal, GPS
 * quality and a plate string, parseDetails takes flags, a device id and single-byte readings, and
 * parsePids takes a PID list. Each parser writes only its own fields, so they can be called in any
 * order. isValid turns true only once both a header with an alphanumeric plate and a details
 * packet have been parsed. A header or details packet of the wrong length is logged and leaves the
 * fields unchanged.
 */
package app.responses;

import app.net2.ByteConversions;
import java.util.Arrays;
import java.util.regex.Pattern;
import logging.Logger2;

public class StatusPacket {

    public int signalStrength;
    public int gpsQuality;
    public int brake;
    public int clutch;
    public int fuelLevel;
    public int gear;
    public String plateNumber;
    public int temperature;
    public int throttle;
    public byte[] deviceId;
    public int flags;
    /** The OBD PIDs the vehicle answers, from the third status packet. */
    public byte[] supportedPIDs = new byte[0];

    public StatusPacket() {
    }

    public void parseHeader(byte[] data) {
        if (data.length == 20) {
            signalStrength = ByteConversions.unsignedByteToInt(data[1]);
            gpsQuality = ByteConversions.unsignedByteToInt(data[2]);
            String plate = "";
            // Bytes 3 to 19 become a 17-character string, one char per unsigned byte value.
            for (int i = 3; i < 20; i++) {
                plate += (char) ByteConversions.unsignedByteToInt(data[i]);
            }
            // Any character outside a-z, A-Z and 0-9, zero padding included, nulls plateNumber,
            // which keeps isValid false.
            boolean isAlphanumberic = !Pattern.compile("[^a-zA-Z0-9]").matcher(plate).find();
            if (isAlphanumberic) {
                plateNumber = plate;
            } else {
                plateNumber = null;
            }
        } else {
            Logger2.error("Error - trip detail packet 1 was not 20 bytes");
        }
    }

    public void parseDetails(byte[] data) {
        if (data.length == 20) {
            flags = ByteConversions.unsignedByteToInt(data[1]);
            // Twelve bytes, offsets 2 to 13, are copied out, so the caller's array can be reused.
            deviceId = Arrays.copyOfRange(data, 2, 14);
            throttle = ByteConversions.unsignedByteToInt(data[14]);
            brake = ByteConversions.unsignedByteToInt(data[15]);
            clutch = ByteConversions.unsignedByteToInt(data[16]);
            gear = ByteConversions.unsignedByteToInt(data[17]);
            fuelLevel = ByteConversions.unsignedByteToInt(data[18]);
            temperature = ByteConversions.unsignedByteToInt(data[19]);
        } else {
            Logger2.error("Error - trip detail packet 1 was not 20 bytes");
        }
    }

    /**
     * Byte 1 is the number of PIDs, followed by the PIDs, at most 18 of them.
     */
    public void parsePids(byte[] data) {
        // The count is clamped to the bytes present, so a 20-byte packet announcing 25 PIDs keeps
        // only 18.
        int count = data.length > 1 ? Math.min(ByteConversions.unsignedByteToInt(data[1]), data.length - 2) : 0;
        supportedPIDs = Arrays.copyOfRange(data, 2, 2 + count);
    }

    /**
     * Valid once the dongle has read the vehicle: its VIN and the dongle's id are known.
     */
    public boolean isValid() {
        return plateNumber != null && deviceId != null;
    }

    public boolean hasAlarm() {
        // Tests bit 3 of the flags byte from parseDetails: flags 0x08 or 0x0C report an alarm,
        // while 0x07 does not.
        return (flags & 1 << 3) != 0;
    }
}
