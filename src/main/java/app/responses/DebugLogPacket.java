/*
 * Decodes one 20-byte debug log packet into public fields. Byte 0 is an event code that picks a
 * message and decides which of bytes 11 to 19 go into the details map. Bytes 1 to 6 are a
 * BCD-packed UTC time read through PackedTimestamp, and bytes 7 to 10 are an unsigned 32-bit
 * counter. Callers call parse and then read the fields. A packet of any other length is only
 * logged, and earlier values stay in place.
 */
package app.responses;

import app.net2.ByteConversions;
import logging.Logger2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public class DebugLogPacket {

	/**
	 * ISO 8601 text in UTC with a literal Z suffix; the milliseconds are always .000 because the
	 * packed time holds whole seconds.
	 */
	public String timestamp;
	public long counter;
	public byte code;
	/**
	 * A new map is made on each parse of the right length, so keys from a previous packet never
	 * carry over; values are decimal strings except dongleID and unknownPayload.
	 */
	public HashMap<String, String> details;
	public String message;

	public void parse(byte[] packet) {
		// The exact length check keeps every index below, up to 19, in range.
		if (packet.length == 20) {
			// The code is compared as a signed byte, so a wire value of 0xF1 arrives here as -15.
			code = packet[0];

			details = new HashMap<>();

			if (code == -15)
			{
				message = "Powering Up Event";
				// Bytes 11 to 14 are read as an unsigned 32-bit value, so the trip id never prints
				// negative.
				String trip_id = Long.toString(ByteConversions.bytesToUnsignedInt(packet[11], packet[12], packet[13], packet[14]));
				details.put("tripId", trip_id);
			} else if (code == -14) {
				message = "Start Trip";
			} else if (code == -13) {
				message = "End Trip";
			} else if (code == -12) {
				message = "‘Ray’ becomes RED";
			} else if (code == -11) {
				message = "IMU calibration success or failure";
			} else if (code == -10) {
				message = "Harsh Braking occurred";
			} else if (code == -9) {
				message = "Harsh Acceleration";
			} else if (code == -8) {
				message = "BLE connection event ";
			} else if (code == -7) {
				message = "BLE disconnection event ";
			} else if (code == -6) {
				message = "Auto-Calibration Done";
				String status = Integer.toString(ByteConversions.unsignedByteToInt(packet[11]));
				details.put("status", status);
				String qcount = Integer.toString(ByteConversions.unsignedByteToInt(packet[12]));
				details.put("sampleCount", qcount);

				// Signed 16-bit in hundredths: a raw -250 gives -2.5. Roll and yaw use the same
				// scale.
				String pitch = Double.toString(((double) ByteConversions.bytesToShort(packet[13], packet[14])) * 0.01);
				details.put("pitch", pitch);

				String roll = Double.toString(((double) ByteConversions.bytesToShort(packet[15], packet[16])) * 0.01);
				details.put("roll", roll);

				String yaw = Double.toString(((double) ByteConversions.bytesToShort(packet[17], packet[18])) * 0.01);
				details.put("yaw", yaw);

				// Lowercase hex without padding, so byte 0x0A becomes "a".
				String dongleID = Integer.toHexString(ByteConversions.unsignedByteToInt(packet[19]));
				details.put("dongleID", dongleID);
			} else if (code == 1) {
				message = "LED i2c Bus lockup";
				// Each field of this event is one unsigned byte from 11 to 18, written in decimal;
				// byte 19 is not read.
				String connection_flag = Integer.toString(ByteConversions.unsignedByteToInt(packet[11]));
				details.put("connectionFlag", connection_flag);

				String timeTakenMain = Integer.toString(ByteConversions.unsignedByteToInt(packet[12]));
				details.put("timeTakenMain", timeTakenMain);

				String pendingRequestNumber = Integer.toString(ByteConversions.unsignedByteToInt(packet[13]));
				details.put("pendingRequestNumber", pendingRequestNumber);

				String busStatus = Integer.toString(ByteConversions.unsignedByteToInt(packet[14]));
				details.put("busStatus", busStatus);

				String ambientStatus = Integer.toString(ByteConversions.unsignedByteToInt(packet[15]));
				details.put("ambientStatus", ambientStatus);

				String TIP_Switch_Status = Integer.toString(ByteConversions.unsignedByteToInt(packet[16]));
				details.put("TIPSwitchStatus", TIP_Switch_Status);

				String LED_TransFailed = Integer.toString(ByteConversions.unsignedByteToInt(packet[17]));
				details.put("LED_TransFailed", LED_TransFailed);

				String LED_TransBuffFull = Integer.toString(ByteConversions.unsignedByteToInt(packet[18]));
				details.put("LED_TransBuffFull", LED_TransBuffFull);
			} else if (code == 2) {
				message = "Inertial sensor i2c bus lockup";
			} else if (code == 3) {
				message = "Trip Started but summary not sent to iPhone";
			} else if (code == 4) {
				message = "Vehicle ID Sent";
			} else if (code == 5) {
				message = "Bonding Failed";
			} else if (code == 6) {
				message = "Sleep report";
			} else if (code == -28) {
				message = "Cranking detected";
			} else if (code == -5) {
				message = "Powering up event - exception handler triggered";
			} else if (code == 34) {
				// Codes 2 and 34 give the same message text.
				message = "Inertial sensor i2c bus lockup";
			} else {
				message = "unknown code - " + code;
				String unknown = "";
				// Dumps bytes 7 to 19, counter bytes included. Each byte is unpadded hex, so 0x05
				// and 0x50 give "5" and "50", and byte boundaries cannot be recovered from the
				// string.
				for (int i = 7; i < 20; i++) {
					unknown += Integer.toHexString(ByteConversions.unsignedByteToInt(packet[i]));
				}

				String unknownField = "Unknown Payload - " + unknown;
				details.put("unknownPayload", unknownField);
			}

			// Timestamp and counter are decoded after the code branches, so they are filled in for
			// every code, unknown ones too.
			PackedTimestamp packedTime6 = new PackedTimestamp();
			packedTime6.bytes[0] = packet[1];
			packedTime6.bytes[1] = packet[2];
			packedTime6.bytes[2] = packet[3];
			packedTime6.bytes[3] = packet[4];
			packedTime6.bytes[4] = packet[5];
			packedTime6.bytes[5] = packet[6];

			Date ts = packedTime6.toDate();
			//ISO 8601 UTC
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
			// Without this the formatter would use the device zone, while the Z suffix still
			// claims UTC.
			df.setTimeZone(TimeZone.getTimeZone("UTC"));
			timestamp = df.format(ts);
			counter = ByteConversions.bytesToUnsignedInt(packet[7], packet[8], packet[9], packet[10]);
		} else {
			// Nothing is assigned on this path, so all fields keep their previous values.
			Logger2.d("Error - debug log packet was not 20 bytes");
		}
	}
}
