/*
 * Holds one-byte packet type identifiers and two decoders for layouts that several packets share.
 */
package app.responses;

import app.net2.ByteConversions;

public class PacketTypes {
	/**
	 * These are non-final static fields, so assigning one changes it for every user.
	 */
	public static byte versionRequest = 1;
	public static byte versionResponse = 2;
	public static byte tripDetail1 = 17;
	public static byte tripDetail2 = 18;
	public static byte tripDetail3 = 19;
	public static byte debugLog = 33;
	public static byte debugLogAck = 34;
	public static byte debugLogEnd = 35;
	public static byte settings = 65;
	public static byte settingsAck = 66;
	public static byte settingsSet = 67;
	public static byte calibration = 81;
	public static byte calibrationAck = 82;
	public static byte reset = 83;

	/**
	 * 252 does not fit a signed byte, so it is stored as -4.
	 */
	public static byte error = (byte) 252;

	public static TimedRecord parseTimedRecord(byte[] value) {
		TimedRecord record = new TimedRecord();
		record.timestamp = new PackedTimestamp();
		// Shorter arrays give a record with all-zero timestamp bytes and a counter of 0.
		if (value.length >= 11) {
			record.timestamp.bytes[0] = value[1];
			record.timestamp.bytes[1] = value[2];
			record.timestamp.bytes[2] = value[3];
			record.timestamp.bytes[3] = value[4];
			record.timestamp.bytes[4] = value[5];
			record.timestamp.bytes[5] = value[6];
			record.counter = ByteConversions.bytesToUnsignedInt(value[7], value[8], value[9], value[10]);
		}
		return record;
	}

	public static String formatUuid(byte[] value) {
		String uuid = "";
		if (value.length >= 17) {
			for (int i = 1; i < 17; i++) {
				// Bytes 1 to 16 in lowercase hex, with dashes after bytes 4, 6, 8 and 10, giving
				// the 8-4-4-4-12 form; arrays under 17 bytes give "".
				uuid += String.format("%02x", value[i]);
				if (i == 4 || i == 6 || i == 8 || i == 10) {
					uuid += "-";
				}
			}
		}
		return uuid;
	}
}
