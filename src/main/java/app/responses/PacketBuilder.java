/*
 * Static helpers that lay values out as byte arrays for sending, plus one that turns received
 * bytes back into UUID text. Login, session, time, UUID and ping packets are fixed 20-byte arrays
 * that start with set code bytes and leave their unused tail bytes zero. Session and time packets
 * embed the current clock as the six bytes of PackedTimestamp.fromDate. encodeConfig instead
 * writes through BufferWriter, so its length follows what is written. buildUuidPacket and
 * toUuidString mirror each other, with the UUID at offsets 1 to 16.
 */
package app.responses;

import java.nio.ByteBuffer;
import java.util.Date;
import java.util.UUID;
import buffer.BufferWriter;

/**
 * Builds outgoing command packets.
 */
public class PacketBuilder {

    /**
     * Needs at least six characters in pin, or charAt throws. Each character keeps only its low
     * eight bits, and anything past the sixth is ignored.
     */
    public static byte[] buildLoginPacket(String pin) {
        byte[] data = new byte[20];
        data[0] = -52;
        data[1] = 68;
        data[2] = (byte) pin.charAt(0);
        data[3] = (byte) pin.charAt(1);
        data[4] = (byte) pin.charAt(2);
        data[5] = (byte) pin.charAt(3);
        data[6] = (byte) pin.charAt(4);
        data[7] = (byte) pin.charAt(5);
        return data;
    }

    /**
     * The timestamp sits at bytes 2 to 7 and the pin at 8 to 13, while bytes 14 to 19 stay zero.
     */
    public static byte[] buildSessionPacket(String pin) {
        byte[] data = new byte[20];
        data[0] = -52;
        data[1] = 85;
        PackedTimestamp sessionTime = PackedTimestamp.fromDate(new Date());
        data[2] = sessionTime.bytes[0];
        data[3] = sessionTime.bytes[1];
        data[4] = sessionTime.bytes[2];
        data[5] = sessionTime.bytes[3];
        data[6] = sessionTime.bytes[4];
        data[7] = sessionTime.bytes[5];
        data[8] = (byte) pin.charAt(0);
        data[9] = (byte) pin.charAt(1);
        data[10] = (byte) pin.charAt(2);
        data[11] = (byte) pin.charAt(3);
        data[12] = (byte) pin.charAt(4);
        data[13] = (byte) pin.charAt(5);
        return data;
    }

    /**
     * A single code byte comes first, then the six packed timestamp bytes at offsets 1 to 6.
     */
    public static byte[] buildTimePacket() {
        byte[] data = new byte[20];
        data[0] = 69;
        PackedTimestamp sessionTime = PackedTimestamp.fromDate(new Date());
        data[1] = sessionTime.bytes[0];
        data[1 + 1] = sessionTime.bytes[1];
        data[1 + 2] = sessionTime.bytes[2];
        data[1 + 3] = sessionTime.bytes[3];
        data[1 + 4] = sessionTime.bytes[4];
        data[1 + 5] = sessionTime.bytes[5];
        return data;
    }

    /**
     * Fields go most significant byte first, and units sits before totalTime, for 15 bytes in all.
     * For example, speedLimit 300 (0x012C) appears as 1 then 44, if writeByte keeps the low eight
     * bits.
     */
    public static byte[] encodeConfig(ConfigData configData) {
        BufferWriter writer = new BufferWriter();
        writer.writeByte(86);
        writer.writeByte(configData.version);
        writer.writeByte(configData.speedLimit >> 8);
        writer.writeByte(configData.speedLimit);
        writer.writeByte(configData.rpmLimit >> 8);
        writer.writeByte(configData.rpmLimit);
        writer.writeByte(configData.maxRpm >> 8);
        writer.writeByte(configData.maxRpm);
        writer.writeByte(configData.idleRpm >> 8);
        writer.writeByte(configData.idleRpm);
        writer.writeByte(configData.units);
        writer.writeByte(configData.totalTime >> 24);
        writer.writeByte(configData.totalTime >> 16);
        writer.writeByte(configData.totalTime >> 8);
        writer.writeByte(configData.totalTime);
        return writer.toByteArray();
    }

    public static byte[] buildUuidPacket(String uuid) {
        byte[] packet = new byte[20];
        ByteBuffer buffer = ByteBuffer.wrap(packet);
        buffer.put((byte) 87);
        UUID data = UUID.fromString(uuid);
        // ByteBuffer defaults to big-endian, so the 16 UUID bytes keep their textual order at
        // offsets 1 to 16 and bytes 17 to 19 stay zero.
        buffer.putLong(data.getMostSignificantBits());
        buffer.putLong(data.getLeastSignificantBits());

        return buffer.array();
    }

    /**
     * Dashes after bytes 4, 6, 8 and 10 give the 8-4-4-4-12 layout. Input shorter than 17 bytes
     * returns an empty string rather than failing.
     */
    public static String toUuidString(byte[] data) {
        String uuid = "";
        if (data.length >= 17) {
            for (int i = 1; i < 17; i++) {
                // For a byte argument, %02x prints the unsigned value, so -1 becomes ff.
                uuid += String.format("%02x", data[i]);
                if (i == 4 || i == 6 || i == 8 || i == 10) {
                    uuid += "-";
                }
            }
        }
        return uuid;
    }

    public static byte[] buildPingPacket() {
        byte[] data = new byte[20];
        data[0] = -52;
        data[1] = 51;
        return data;
    }
}
