/*
 * Holds one stored log or reminder record: a label, a name, readings, a type kept as text, several
 * dates and an enabled flag. The Realm accessors read and write the fields directly. The public
 * getters and setters wrap them, and several pairs are aliases for the same field under the names
 * different callers use: the id is the name, the vehicle id is the label, the log type and unit
 * are the type, and the created time is the timestamp.
 */
package app.vehicle3;

import app.concurrent.ReminderType;
import io.realm.RealmObject;
import io.realm.app_vehicle3_TripSummaryRealmProxyInterface;

import java.util.Date;

public class TripSummary extends RealmObject implements app_vehicle3_TripSummaryRealmProxyInterface{

    /**
     * label holds the vehicle id read and written by getVehicleId and setVehicleId.
     */
    private String label;
    private String name;
    private Double reading;
    private Double maxReading;
    private String type;
    /**
     * timestamp is reached through setRecordedAt, getRecordedAt and setCreatedAt. The other dates
     * have accessors of their own names.
     */
    private Date timestamp, minTime, startTime, endTime, expiresAt;
    private Boolean enabled;

    public TripSummary() {
    }

    /**
     * The id is stored in name, so getId and getName return the same value.
     */
    public String getId() {
        return realmGet$name();
    }

    @Override
    public String realmGet$label() {
        return label;
    }

    public void setLabel(String label) {
        realmSet$label(label);
    }

    public String getLabel() {
        return realmGet$label();
    }

    @Override
    public void realmSet$label(String label) {
        this.label = label;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    public void setMaxReading(Double maxReading) {
        realmSet$maxReading(maxReading);
    }

    @Override
    public void realmSet$maxReading(Double maxReading) {
        this.maxReading = maxReading;
    }

    public void setMinTime(Date minTime) {
        realmSet$minTime(minTime);
    }

    @Override
    public void realmSet$minTime(Date minTime) {
        this.minTime = minTime;
    }

    public void setRecordedAt(Date recordedAt) {
        realmSet$timestamp(recordedAt);
    }

    @Override
    public void realmSet$timestamp(Date recordedAt) {
        this.timestamp = recordedAt;
    }

    /**
     * Stores the type as its toString text, so unitType must not be null. getUnitType reads that
     * text back through ReminderType.fromLabel.
     */
    public void setUnitType(ReminderType unitType) {
        realmSet$type(unitType.toString());
    }

    public void setEnabled(Boolean enabled) {
        realmSet$enabled(enabled);
    }

    @Override
    public void realmSet$enabled(Boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    /**
     * Turns the stored text back into a ReminderType through ReminderType.fromLabel.
     */
    public ReminderType getUnitType() {
        return ReminderType.fromLabel(realmGet$type());
    }

    @Override
    public void realmSet$type(String unit) {
        this.type = unit;
    }

    public void setReading(Double value) {
        realmSet$reading(value);
    }

    @Override
    public void realmSet$reading(Double value) {
        this.reading = value;
    }

    public Double getMaxReading() {
        return realmGet$maxReading();
    }

    @Override
    public Double realmGet$maxReading() {
        return maxReading;
    }

    public Date getMinTime() {
        return realmGet$minTime();
    }

    @Override
    public Date realmGet$minTime() {
        return minTime;
    }

    public Date getRecordedAt() {
        return realmGet$timestamp();
    }

    @Override
    public Date realmGet$timestamp() {
        return timestamp;
    }

    public Double getReading() {
        return realmGet$reading();
    }

    @Override
    public Double realmGet$reading() {
        return reading;
    }

    public void setExpiresAt(Date value) {
        realmSet$expiresAt(value);
    }

    @Override
    public void realmSet$expiresAt(Date value) {
        this.expiresAt = value;
    }

    @Override
    public Date realmGet$expiresAt() {
        return expiresAt;
    }

    @Override
    public Boolean realmGet$enabled() {
        return enabled;
    }

    public void setStartTime(Date startTime) {
        realmSet$startTime(startTime);
    }

    /**
     * Writes endTime despite its parameter name.
     */
    public void setEndTime(Date startTime) {
        realmSet$endTime(startTime);
    }

    @Override
    public void realmSet$endTime(Date startTime) {
        this.endTime = startTime;
    }

    @Override
    public void realmSet$startTime(Date startTime) {
        this.startTime = startTime;
    }

    @Override
    public Date realmGet$startTime() {
        return startTime;
    }

    @Override
    public Date realmGet$endTime() {
        return endTime;
    }

    /*
     * The members below carry the names that the tracker screens and RealmRepository use for the
     * same stored fields.
     */

    /** Sets the id (stored in name, which getId reads). */
    public void setId(String id) {
        // Writing the id replaces the name, since both are the same stored field.
        realmSet$name(id);
    }

    /** The vehicle the log belongs to, stored in label (see toRealmReminder). */
    public String getVehicleId() {
        return realmGet$label();
    }

    /**
     * Writing the vehicle id replaces the label, since both are the same stored field.
     */
    public void setVehicleId(String vehicleId) {
        realmSet$label(vehicleId);
    }

    /** The reminder type; the same stored text as getUnitType and setUnitType. */
    public ReminderType getLogType() {
        // getLogType and getUnit both call getUnitType, and setLogType and setUnit both call
        // setUnitType, so all four work on the same stored type text.
        return getUnitType();
    }

    public void setLogType(ReminderType logType) {
        setUnitType(logType);
    }

    /**
     * The time the log was made, which is the timestamp that findLatestMaintenanceLog orders logs
     * by (setRecordedAt under its newer name).
     */
    public void setCreatedAt(Date createdAt) {
        // Same field as setRecordedAt and realmSet$timestamp, so whichever of them is called last
        // decides the value.
        setRecordedAt(createdAt);
    }
    /* Getters beside the setters above, so that Kotlin reads and writes them as properties. */

    public String getName() {
        return realmGet$name();
    }

    public Date getStartTime() {
        return realmGet$startTime();
    }

    public Date getEndTime() {
        return realmGet$endTime();
    }

    public Date getExpiresAt() {
        return realmGet$expiresAt();
    }

    public Boolean getEnabled() {
        return realmGet$enabled();
    }

    /** The reminder type under the name the reminder mapper writes it (as setUnitType). */
    public ReminderType getUnit() {
        return getUnitType();
    }

    public void setUnit(ReminderType unit) {
        setUnitType(unit);
    }
}
