/*
 * Decodes the three 20-byte trip detail packets into one object. Each parsePacketN fills its own
 * fields and sets its status to SUCCESS or LENGTH_MISMATCH_ERROR. The statuses start at NONE, so
 * callers can tell which packets have arrived. No method reads another's fields, so order does not
 * matter, but packet 3 also reads the firmware version held by the shared connection manager.
 */
package app.responses;

import java.util.Date;

import app.concurrent.ErrorLogger;
import app.datastore2.VehicleConnectionManager;
import app.net2.ByteConversions;
import com.ionspin.kotlin.bignum.decimal.BigDecimal;

public class TripDetails {
    public Date startTime;
    public double accelX;
    public double accelY;
    public double fuelLevel;
    public double latitude;
    public double longitude;
    public double ambientTemp;
    public double pitch;
    public double gyroZ;
    public long timeOffset;
    public PackedTimestamp packedTime;
    public long odometer;
    public int satelliteCount;
    public int gear;
    public int engineRpm;
    public int throttle;
    public int load;
    public double batteryMillivolts;
    public int batteryPercent;
    public ParseStatus packet1Status = ParseStatus.NONE;
    public ParseStatus packet2Status = ParseStatus.NONE;
    public ParseStatus packet3Status = ParseStatus.NONE;


    public void parsePacket1(byte[] value) {
        if (value.length == 20) {
            PackedTimestamp startTime6 = new PackedTimestamp();
            startTime6.bytes[0] = value[1];
            startTime6.bytes[1] = value[2];
            startTime6.bytes[2] = value[3];
            startTime6.bytes[3] = value[4];
            startTime6.bytes[4] = value[5];
            startTime6.bytes[5] = value[6];
            startTime = startTime6.toDate();
            BigDecimal.Companion decimal = BigDecimal.Companion;
            // Signed 16-bit in thousandths, multiplied as BigDecimal before converting to double:
            // a raw -1500 gives -1.5.
            accelX = decimal.fromInt(ByteConversions.bytesToShort(value[7], value[8])).multiply(decimal.fromDouble(0.001, null)).doubleValue(false);
            accelY = decimal.fromInt(ByteConversions.bytesToShort(value[9], value[10])).multiply(decimal.fromDouble(0.001, null)).doubleValue(false);
            // Raw unsigned byte with no scaling.
            fuelLevel = ByteConversions.unsignedByteToInt(value[11]);
            // Signed 32-bit in units of 0.00001, so -3386882 becomes -33.86882.
            latitude = decimal.fromLong((int) ByteConversions.bytesToUnsignedInt(value[12], value[13], value[14], value[15])).multiply(decimal.fromDouble(0.00001, null)).doubleValue(false);
            longitude = decimal.fromLong((int) ByteConversions.bytesToUnsignedInt(value[16], value[17], value[18], value[19])).multiply(decimal.fromDouble(0.00001, null)).doubleValue(false);
            packet1Status = ParseStatus.SUCCESS;
        } else {
            // Fields from an earlier successful parse are kept.
            packet1Status = ParseStatus.LENGTH_MISMATCH_ERROR;
            ErrorLogger.logError("TripDetailPacket", new IllegalStateException("Error - trip detail packet 1 was not 20 bytes"));
        }
    }

    public void parsePacket2(byte[] value) {
        if (value.length == 20) {
            ambientTemp = ByteConversions.unsignedByteToInt(value[1]);
            // Unsigned in quarter steps, so a raw 360 gives 90.0.
            pitch = ByteConversions.bytesToUnsignedShort(value[2], value[3]) * 0.25;
            // Signed, so a raw 1000 gives 8.75 and a raw -1000 gives -8.75.
            gyroZ = ByteConversions.bytesToShort(value[4], value[5]) * 0.00875;
            timeOffset = ByteConversions.unsignedByteToInt(value[6]);
            // Bytes 7 to 12 are kept packed; unlike startTime, they are not turned into a Date.
            packedTime = new PackedTimestamp();
            packedTime.bytes[0] = value[7];
            packedTime.bytes[1] = value[8];
            packedTime.bytes[2] = value[9];
            packedTime.bytes[3] = value[10];
            packedTime.bytes[4] = value[11];
            packedTime.bytes[5] = value[12];
            odometer = ByteConversions.bytesToUnsignedInt(value[13], value[14], value[15], value[16]);
            satelliteCount = ByteConversions.bytesToUnsignedShort(value[17], value[18]);
            // A signed byte copied as it is, so 0xFF gives -1.
            gear = value[19];
            packet2Status = ParseStatus.SUCCESS;
        } else {
            packet2Status = ParseStatus.LENGTH_MISMATCH_ERROR;
            ErrorLogger.logError("TripDetailPacket", new IllegalStateException("Error - trip detail packet 2 was not 20 bytes"));
        }
    }

    public void parsePacket3(byte[] value) {
        if (value.length == 20) {
            engineRpm = ByteConversions.bytesToUnsignedShort(value[1], value[2]);
            throttle = ByteConversions.unsignedByteToInt(value[3]);
            load = ByteConversions.unsignedByteToInt(value[4]);
            // The connected device's firmware version; it may be null, which skips the battery
            // voltage below.
            FirmwareImage version = VehicleConnectionManager.getInstance().versionInfo;
            FirmwareImage image = new FirmwareImage();
            image.version = "4.1.3.0";
            if (version != null && version.isNewerThan(image)) {
                batteryMillivolts = ByteConversions.unsignedByteToInt(value[6]) * 34 + 7000;
            }
            // Byte 5 is not read.
            batteryPercent = ByteConversions.unsignedByteToInt(value[7]);
            packet3Status = ParseStatus.SUCCESS;
        } else {
            ErrorLogger.logError("TripDetailPacket", new IllegalStateException("Error - trip detail packet 3 was not 20 bytes"));
            packet3Status = ParseStatus.LENGTH_MISMATCH_ERROR;
        }
    }
}
