/*
 * Decodes a trip summary spread over three packets into public fields, recording a ParseStatus per
 * packet so the caller can tell which parts arrived intact. Packet 1 carries start and end
 * timestamps, distance, duration and status bits. Packet 2 carries fuel, speed, idle time and
 * driving scores scaled from integers. The text packet carries a 12-byte driver name checked for
 * valid UTF-8. The parsers share nothing but these fields, so order does not matter, and a failed
 * length check leaves earlier values in place.
 */
package app.responses;

import app.net2.ByteConversions;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import logging.Logger2;
import com.ionspin.kotlin.bignum.decimal.BigDecimal;

/**
 * Trip details parsed from the trip detail packets.
 */
public class TripDetails2 {

    public long durationSeconds;
    public PackedTimestamp startTime = new PackedTimestamp();
    public PackedTimestamp endTime = new PackedTimestamp();
    public int idleSeconds;

    public double fuelUsed, fuelRate, maxSpeed, accelScore, brakeScore;
    public int tripDistance;
    public boolean isComplete, isIdling, isSynced;
    public String driverName;
    public ParseStatus packet1Status = ParseStatus.NONE;
    public ParseStatus packet2Status = ParseStatus.NONE;
    public ParseStatus packet3Status = ParseStatus.NONE;

    /**
     * Round-trips the bytes through a String: decoding replaces malformed sequences, so the
     * re-encoded bytes differ and the comparison fails. Zero bytes are valid UTF-8 and pass.
     */
    public static boolean isValidUtf8(byte[] utf8Bytes) {
        try {
            return Arrays.equals(utf8Bytes, new String(utf8Bytes, "UTF-8").getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return false;
        }
    }

    /**
     * Packet structure
     * Start date: 6 bytes
     * End date: 6 bytes
     * Distance: unsigned short - 2 bytes
     * Duration: unsigned int - 4 bytes
     * Flags: one byte - bit 0 complete, bit 1 idling, bit 4 synced
     */
    public void parseDetailPacket1(byte[] data) {
        if (data.length == 20) {
            // Byte 0 lies outside the layout above; the fields follow from offset 1, so distance
            // is at 13 to 14, duration at 15 to 18 and flags at 19.
            System.arraycopy(data, 1, startTime.bytes, 0, 6);
            System.arraycopy(data, 7, endTime.bytes, 0, 6);
            tripDistance = ByteConversions.bytesToUnsignedShort(data[13], data[14]) * 1;
            durationSeconds = ByteConversions.bytesToUnsignedInt(data[15], data[16], data[17], data[18]);
            byte flags = data[19];
            byte idlingMask = (byte) (flags & 2);
            byte syncMask = (byte) (flags & 0x10);
            // Flag bits are 0x01 complete, 0x02 idling and 0x10 synced; for example, flags 0x13
            // sets all three and 0x10 sets only synced.
            isComplete = ((byte) (flags & 1) != 0);
            isIdling = (idlingMask != 0);
            isSynced = syncMask != 0;
            packet1Status = ParseStatus.SUCCESS;
        } else {
            packet1Status = ParseStatus.LENGTH_MISMATCH_ERROR;
            Logger2.error("Error - trip detail packet 1 was not 20 bytes");
        }
    }

    public void parseDetailPacket2(byte[] data) {
        if (data.length == 20) {
            // Raw counts are scaled through BigDecimal: fuelUsed and maxSpeed by 0.00001 and
            // fuelRate by 0.01. For example, a raw fuel count of 123456 gives 1.23456.
            fuelUsed = BigDecimal.Companion.fromLong(ByteConversions.bytesToUnsignedInt(data[1], data[2], data[3], data[4])).multiply(BigDecimal.Companion.fromDouble(0.00001, null)).doubleValue(false);
            fuelRate = BigDecimal.Companion.fromInt(ByteConversions.bytesToUnsignedShort(data[5], data[6])).multiply(BigDecimal.Companion.fromDouble(0.01, null)).doubleValue(false);
            maxSpeed = BigDecimal.Companion.fromLong(ByteConversions.bytesToUnsignedInt(data[7], data[8], data[9], data[10])).multiply(BigDecimal.Companion.fromDouble(0.00001, null)).doubleValue(false);
            idleSeconds = (ByteConversions.bytesToUnsignedShort(data[11], data[12])) * 1;
            // Scores are fixed-point with five fractional bits, so raw 80 gives 80 / 32 = 2.5.
            // Bytes 17 to 19 are not read.
            brakeScore = ByteConversions.bytesToUnsignedShort(data[13], data[14]) / 32d;
            accelScore = ByteConversions.bytesToUnsignedShort(data[15], data[16]) / 32d;
            packet2Status = ParseStatus.SUCCESS;
        } else {
            packet2Status = ParseStatus.LENGTH_MISMATCH_ERROR;
            Logger2.error("Error - trip detail packet 2 was not 20 bytes");
        }
    }

    public void parseTextPacket(byte[] data) {
        // Only a minimum length of 13 is checked, so longer packets parse and bytes past 12 are
        // ignored.
        if (data.length >= 13) {
            // The name is bytes 1 to 12, and any trailing zero bytes stay in it as characters.
            byte[] trimmedDrives = Arrays.copyOfRange(data, 1, 13);
            try {
                // Check if valid utf-8 string was sent
                if (isValidUtf8(trimmedDrives)) {
                    driverName = new String(trimmedDrives, "UTF-8");
                    packet3Status = ParseStatus.SUCCESS;
                } else {
                    // A fixed placeholder name, together with PARSE_ERROR, marks a failed decode.
                    driverName = "err";
                    packet3Status = ParseStatus.PARSE_ERROR;
                }
            } catch (UnsupportedEncodingException e) {
                driverName = "err";
                packet3Status = ParseStatus.PARSE_ERROR;
                e.printStackTrace();
            }

        } else {
            packet3Status = ParseStatus.LENGTH_MISMATCH_ERROR;
            Logger2.error("Error - trip detail packet 2 was not 20 bytes");
        }
    }
}
