/*
 * Stores diagnostic trouble codes reported by a vehicle dongle and turns their raw bytes into
 * records. storeCodes reads the report in 16-byte records and decodes the two code bytes into a
 * five-character code such as "P0320". It builds a key from the vehicle, the code and the
 * first-seen time, finds or creates the matching record, and writes the times and flags inside a
 * Realm transaction before handing the record to RealmRepository. Several fields carry stored
 * names unlike their Java names; the named accessors at the end read the field behind each stored
 * name. formatIssueCount turns the repository's count of active codes into the label the screen
 * shows.
 */
package app.vehicle3;

import app.concurrent.ErrorLogger;
import app.datastore2.RealmRepository;
import app.responses.PackedTimestamp;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;
import io.realm.app_vehicle3_DiagnosticTroubleCodeRealmProxyInterface;
import user.current.CurrentUserResolver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DiagnosticTroubleCode extends RealmObject implements app_vehicle3_DiagnosticTroubleCodeRealmProxyInterface{

    // Stored under the names of the DiagnosticTroubleCode schema, which the queries use.
    @PrimaryKey
    @RealmField("dtcId")
    public String serial;
    @RealmField("startTime")
    public Date createdAt;
    @RealmField("endTime")
    public Date updatedAt;
    public String code;
    @RealmField("isStored")
    public Boolean pending;
    @RealmField("isNew")
    public Boolean temporary;
    @RealmField("isPending")
    public Boolean permanent;
    @RealmField("isActive")
    public Boolean resolved;
    @RealmField("vehicleId")
    public String status;

    /**
     * Counts 0 when there is no vehicle or it has no id, so the label then reads "No issues
     * found".
     */
    public static String formatIssueCount(Vehicle2 currentVehicle) {
        long value = 0;
        if(currentVehicle != null && currentVehicle.getVehicleId() != null) {
            value = RealmRepository.getInstance().countActiveDtcCodes(currentVehicle.getVehicleId());
        }

        // A count of 1 gives "1 issue found", 5 gives "5 issues found", and 0 gives "No issues
        // found".
        return value > 1
                ? String.format("%d issues found", value)
                : value == 1
                ? "1 issue found"
                : "No issues found";
    }

    private static String toHexDigit(int value){
        // Formats a value from 0 to 15 as one upper-case hex character, so 10 gives "A".
        return String.format("%1X", value);
    }

    private static String typeLetter(int value){
        // Receives the code with every bit but the top two masked off, so the only values that
        // reach it are the four cases shown.
        switch (value) {
            case 0:
                return "P";
            case 1 << 14:
                return "C";
            case 1 << 15:
                return "B";
            case 3 << 14:
                return "U";
            default:
                return "-";

        }
    }

    private static String sourceDigit(int value){
        // Receives only the two bits below the type bits, masked in place, so 1 << 12 gives "1"
        // and 3 << 12 gives "3".
        switch (value) {
            case 0:
                return "0";
            case 1 << 12:
                return "1";
            case 1 << 13:
                return "2";
            case 3 << 12:
                return "3";
            default:
                return "-";

        }
    }

    // Turns the two-byte raw value into its five-character code: letter, digit and three hex digits.
    private static String formatCode(int raw) {
        // For code bytes 0x20 then 0x03, raw is 0x0320: the type bits are 0, giving "P", the
        // source bits are 0, giving "0", and the three nibbles give "320", so the result is
        // "P0320". The masks keep only the low 16 bits, so a sign-extended high byte does not
        // change the result.
        return typeLetter(raw & (3 << 14)) +
                sourceDigit(raw & (3 << 12)) +
                toHexDigit((raw & (0xf << 8)) >> 8) +
                toHexDigit((raw & (0xf << 4)) >> 4) +
                toHexDigit(raw & 0xf);
    }

    /**
     * Does nothing without a current vehicle. An empty report marks the vehicle's codes inactive,
     * and a report whose length is not a multiple of 16 stores nothing.
     */
    public static void storeCodes(ArrayList codes, CurrentUserResolver currentUserResolver) {
        final Vehicle2 currentVehicle = VehicleExtensionsKt.getCurrentUserVehicle(currentUserResolver);
        if(currentVehicle == null) {
            return;
        } else if(codes.isEmpty()) {
            RealmRepository.getInstance().deactivateDtcCodes(currentVehicle.getVehicleId());
        } else if(codes.size() % 16 == 0) {
            // Each record is 16 bytes long.
            for(int i=0; i<codes.size(); i += 16) {
                // Because the size is a multiple of 16, each sublist holds exactly one record:
                // bytes 0 and 1 are the code, 2 to 7 the first-seen time, 8 to 13 the last-seen
                // time, and 14 the flags. Byte 15 is not read.
                List code = codes.subList(i, i + 16);
                if(code.size() != 16) break;

                // Byte 1 is the high byte and byte 0 the low byte. The low byte is masked with
                // 0xff so that its sign bit does not spread into the high bits.
                int raw = (int)((byte)code.get(1)) << 8 | ((byte)code.get(0) & 0xff);
                String codeTitle = formatCode(raw);

                PackedTimestamp createdTimestamp = new PackedTimestamp();
                createdTimestamp.bytes[0] = (byte)code.get(2);
                createdTimestamp.bytes[1] = (byte)code.get(3);
                createdTimestamp.bytes[2] = (byte)code.get(4);
                createdTimestamp.bytes[3] = (byte)code.get(5);
                createdTimestamp.bytes[4] = (byte)code.get(6);
                createdTimestamp.bytes[5] = (byte)code.get(7);

                PackedTimestamp updatedTimestamp = new PackedTimestamp();
                updatedTimestamp.bytes[0] = (byte)code.get(8);
                updatedTimestamp.bytes[1] = (byte)code.get(9);
                updatedTimestamp.bytes[2] = (byte)code.get(10);
                updatedTimestamp.bytes[3] = (byte)code.get(11);
                updatedTimestamp.bytes[4] = (byte)code.get(12);
                updatedTimestamp.bytes[5] = (byte)code.get(13);

                try {
                    // The key repeats for the same vehicle, code and first-seen time, so a code
                    // reported again updates its existing record rather than adding another. The
                    // lookup runs before the transaction is opened.
                    final DiagnosticTroubleCode dtc = RealmRepository.getInstance().findOrCreateDtcCode(buildCodeKey(codeTitle, currentVehicle.getVehicleId(), createdTimestamp), currentVehicle);
                    RealmRepository.getInstance().realm.beginTransaction();
                    dtc.realmSet$createdAt(createdTimestamp.toDate());
                    dtc.realmSet$updatedAt(updatedTimestamp.toDate());
                    dtc.realmSet$code(codeTitle);
                    // pending is true when bit 5 of the flags byte is clear. permanent follows bit
                    // 7 and temporary follows bit 6, each true when its bit is set.
                    dtc.realmSet$pending(new Boolean(((int)((byte)code.get(14)) & (1 << 5)) != (1 << 5)));
                    dtc.realmSet$permanent(new Boolean(((int)((byte)code.get(14)) & (1 << 7)) == (1 << 7)));
                    dtc.realmSet$temporary(new Boolean(((int)((byte)code.get(14)) & (1 << 6)) == (1 << 6)));
                    // A code the dongle reports is active until a later empty report clears it.
                    dtc.realmSet$resolved(Boolean.TRUE);
                    RealmRepository.getInstance().realm.commitTransaction();
                    // Saved only after the commit, so the repository gets the record with its new
                    // values in place.
                    RealmRepository.getInstance().saveDiagnosticTroubleCode(dtc);
                } catch(Exception e) {
                    // The transaction is cancelled only if it is still open, so an error raised
                    // before beginTransaction or after the commit does not try to cancel. The
                    // error is logged and the loop goes on with the next record.
                    if (RealmRepository.getInstance().realm.isInTransaction()) {
                        RealmRepository.getInstance().realm.cancelTransaction();
                    }
                    ErrorLogger.logError("DiagnosticTroubleCode createObject", e);
                }

            }
        }

    }

    // MD5 of vehicle id, code and first timestamp, written as hex with dashes in UUID layout.
    public static String buildCodeKey(String codeTitle, String vehicleId, PackedTimestamp timestamp) throws NoSuchAlgorithmException {
        // The seed is the vehicle id followed by the code and the hex form of the first-seen time.
        String keySeed = vehicleId + codeTitle + timestamp.toHex();

        byte[] bytesOfMessage = keySeed.getBytes(StandardCharsets.UTF_8);
        MessageDigest md = MessageDigest.getInstance("MD5");
        byte[] theDigest = md.digest(bytesOfMessage);

        String hexString = "";

        // Each of the 16 digest bytes becomes two lower-case hex digits; String.format prints a
        // negative byte as its unsigned value, so 0xAB gives "ab". The dashes go after bytes 3, 5,
        // 7 and 9, so the result is 36 characters long in 8-4-4-4-12 groups.
        for(int i = 0; i < theDigest.length; ++i) {
            byte byteValue = theDigest[i];
            hexString += String.format("%02x", byteValue);
            if (i == 3 || i == 5 || i == 7 || i == 9) {
                hexString = hexString + "-";
            }
        }
        return hexString;
    }

    public DiagnosticTroubleCode() {
    }

    @Override
    public String realmGet$serial() {
        return serial;
    }
    @Override
    public Boolean realmGet$resolved() {
        return resolved;
    }
    public String getId() {
        return realmGet$serial();
    }

    @Override
    public void realmSet$resolved(Boolean resolved) {
        this.resolved = resolved;
    }

    public void setSerial(String serial) {
        realmSet$serial(serial);
    }

    @Override
    public void realmSet$pending(Boolean pending) {
        this.pending = pending;
    }

    @Override
    public void realmSet$temporary(Boolean temporary) {
        this.temporary = temporary;
    }

    @Override
    public void realmSet$createdAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public void realmSet$permanent(Boolean permanent) {
        this.permanent = permanent;
    }

    @Override
    public Boolean realmGet$temporary() {
        return temporary;
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public Date realmGet$createdAt() {
        return createdAt;
    }

    public String getStatus() {
        return realmGet$status();
    }
    @Override
    public Boolean realmGet$permanent() {
        return permanent;
    }
    public void setStatus(String status) {
        realmSet$status(status);
    }

    @Override
    public void realmSet$serial(String value) {
        this.serial = value;
    }

    @Override
    public void realmSet$status(String value) {
        this.status = value;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public Boolean realmGet$pending() {
        return pending;
    }

    @Override
    public Date realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public void realmSet$updatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    /*
     * The members below carry the names that RealmRepository and the trouble-code screens use.
     */

    public String getCode() {
        return realmGet$code();
    }

    public void setDtcId(String dtcId) {
        realmSet$serial(dtcId);
    }

    /**
     * The vehicle id lives in the field named status, which is stored as "vehicleId".
     */
    public String getVehicleId() {
        return realmGet$status();
    }

    public void setVehicleId(String vehicleId) {
        realmSet$status(vehicleId);
    }

    /** When the dongle first saw the code. */
    public Date getStartTime() {
        return realmGet$createdAt();
    }

    /** When the dongle last reported the code. */
    public Date getEndTime() {
        return realmGet$updatedAt();
    }

    /** Whether the dongle still reports the code. */
    public boolean isActive() {
        // A null flag counts as inactive. storeCodes sets this flag to true for each code it
        // writes.
        return Boolean.TRUE.equals(realmGet$resolved());
    }

    public void setIsActive(Boolean active) {
        realmSet$resolved(active);
    }

    /** The start and end times under the names the request JSON reads them (getStartTime, getEndTime). */
    public Date getCreatedAt() {
        return realmGet$createdAt();
    }

    public Date getUpdatedAt() {
        return realmGet$updatedAt();
    }

    /** Whether the code is stored (confirmed) in the vehicle (isStored). */
    public boolean isStored() {
        // Reads the field named pending, which is stored as "isStored". It is true when bit 5 of
        // the flags byte was clear, and false when the flag is null.
        return Boolean.TRUE.equals(realmGet$pending());
    }

    /** Whether the code is pending in the vehicle (isPending). */
    public boolean isPending() {
        // Reads the field named permanent, which is stored as "isPending" and follows bit 7 of the
        // flags byte. A null flag gives false.
        return Boolean.TRUE.equals(realmGet$permanent());
    }

    /** Whether the code arrived since the last trip update. */
    public void setIsNew(Boolean isNew) {
        realmSet$temporary(isNew);
    }
}
