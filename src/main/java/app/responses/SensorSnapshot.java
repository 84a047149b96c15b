/*
 * Decodes sensor snapshot packets into public fields. parseSnapshot reads a 20-byte packet with
 * mode, time, sensor time, pressure and acceleration. parseDetail reads gyro values scaled by that
 * mode, so parseSnapshot must run first on the same object; otherwise mode stays 0 and the gyro
 * fields are not touched.
 */
package app.responses;

import java.util.Date;

import app.net2.ByteConversions;
import logging.Logger2;

public class SensorSnapshot {
	public Date timestamp;
	public PackedTimestamp packedTime;
	public long sensorTime;
	public int mode;
	public long accelX;
	public long accelY;
	public long accelZ;
	public double gyroX;
	public double gyroY;
	public double gyroZ;
	public double pressure;
	public int sequence;


	public void parseSnapshot(byte[] value) {
		if (value.length == 20) {
			mode = ByteConversions.unsignedByteToInt(value[1]);
			PackedTimestamp packed = new PackedTimestamp();
			packed.bytes[0] = value[2];
			packed.bytes[1] = value[3];
			packed.bytes[2] = value[4];
			packed.bytes[3] = value[5];
			packed.bytes[4] = value[6];
			packed.bytes[5] = value[7];
			timestamp = packed.toDate();
			sensorTime = ByteConversions.bytesToUnsignedInt(value[8], value[9], value[10], value[11]);
			pressure = ByteConversions.unsignedByteToInt(value[12]);
			int multiplier = 1;
			// Mode 3 multiplies acceleration by 100 and keeps pressure raw. Other modes scale
			// pressure in 0.004 steps, so a raw 250 gives 1.0, and leave acceleration unscaled.
			if (mode == 3) {
				multiplier = 100;
			} else {
				pressure *= 0.004;
			}
			// Read as unsigned 16-bit, so results are never negative; a raw 1234 in mode 3 gives
			// 123400. Byte 19 is not read.
			accelX = ByteConversions.bytesToUnsignedShort(value[13], value[14]) * multiplier;
			accelY = ByteConversions.bytesToUnsignedShort(value[15], value[16]) * multiplier;
			accelZ = ByteConversions.bytesToUnsignedShort(value[17], value[18]) * multiplier;
		} else {
			Logger2.d("Error - trip detail packet 1 was not 20 bytes");
		}
	}

	public void parseDetail(byte[] value) {
		// Under 12 bytes nothing changes. The time is kept packed and is not turned into a Date.
		if (value.length >= 12) {
			packedTime = new PackedTimestamp();
			packedTime.bytes[0] = value[1];
			packedTime.bytes[1] = value[2];
			packedTime.bytes[2] = value[3];
			packedTime.bytes[3] = value[4];
			packedTime.bytes[4] = value[5];
			packedTime.bytes[5] = value[6];
			sequence = ByteConversions.bytesToUnsignedShort(value[7], value[8]);
			if (mode == 1) {
				// Mode 1 reads unsigned hundredths, so 0xF6 gives 2.46. Mode 2 reads signed, so
				// 0xF6 gives -0.1. Mode 3 keeps the raw value. Any other mode leaves the gyro
				// fields as they were.
				gyroX = ByteConversions.unsignedByteToInt(value[9]) * 0.01;
				gyroY = ByteConversions.unsignedByteToInt(value[10]) * 0.01;
				gyroZ = ByteConversions.unsignedByteToInt(value[11]) * 0.01;
			} else if (mode == 2) {
				gyroX = ByteConversions.byteToInt(value[9]) * 0.01;
				gyroY = ByteConversions.byteToInt(value[10]) * 0.01;
				gyroZ = ByteConversions.byteToInt(value[11]) * 0.01;
			} else if (mode == 3) {
				gyroX = ByteConversions.unsignedByteToInt(value[9]) * 1;
				gyroY = ByteConversions.unsignedByteToInt(value[10]) * 1;
				gyroZ = ByteConversions.unsignedByteToInt(value[11]) * 1;
			}
		}
	}
}
