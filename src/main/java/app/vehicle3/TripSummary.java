package app.vehicle3;

import app.concurrent.ReminderType;
import io.realm.RealmObject;
import io.realm.l2_2;

import java.util.Date;

/**
 * Realm model with private fields, reached only through the interface methods. The named setters
 * and getters forward to those methods.
 */
public class TripSummary extends RealmObject implements l2_2{

    private String label;
    private String name;
    private Double reading;
    private Double maxReading;
    private String type;
    private Date timestamp, minTime, startTime, endTime, expiresAt;
    private Boolean enabled;

    public TripSummary() {
    }

    /**
     * The id is the name, not the label.
     */
    public String getId() {
        return U();
    }

    @Override
    public String b() {
        return label;
    }

    public void setLabel(String label) {
        a(label);
    }

    public String getLabel() {
        return b();
    }

    @Override
    public void a(String label) {
        this.label = label;
    }

    @Override
    public String U() {
        return name;
    }

    public void setName(String name) {
        O(name);
    }

    @Override
    public void O(String name) {
        this.name = name;
    }

    public void setMaxReading(Double maxReading) {
        h4(maxReading);
    }

    @Override
    public void h4(Double maxReading) {
        this.maxReading = maxReading;
    }

    public void setMinTime(Date minTime) {
        G0(minTime);
    }

    @Override
    public void G0(Date minTime) {
        this.minTime = minTime;
    }

    public void setRecordedAt(Date recordedAt) {
        i(recordedAt);
    }

    @Override
    public void i(Date recordedAt) {
        this.timestamp = recordedAt;
    }

    /**
     * Stores unitType.toString(), and getUnitType reads it back through ReminderType.fromLabel.
     * Both must agree on the text. A null unitType throws NullPointerException.
     */
    public void setUnitType(ReminderType unitType) {
        G2(unitType.toString());
    }

    public void setEnabled(Boolean enabled) {
        G8(enabled);
    }

    @Override
    public void G8(Boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String f2() {
        return type;
    }

    public ReminderType getUnitType() {
        // If no unit was set, null is passed to fromLabel.
        return ReminderType.fromLabel(f2());
    }

    @Override
    public void G2(String unit) {
        this.type = unit;
    }

    public void setReading(Double value) {
        A(value);
    }

    @Override
    public void A(Double value) {
        this.reading = value;
    }

    public Double getMaxReading() {
        return L7();
    }

    @Override
    public Double L7() {
        return maxReading;
    }

    public Date getMinTime() {
        return O8();
    }

    @Override
    public Date O8() {
        return minTime;
    }

    public Date getRecordedAt() {
        return h();
    }

    @Override
    public Date h() {
        return timestamp;
    }

    public Double getReading() {
        return w();
    }

    @Override
    public Double w() {
        return reading;
    }

    public void setExpiresAt(Date value) {
        U3(value);
    }

    @Override
    public void U3(Date value) {
        this.expiresAt = value;
    }

    @Override
    public Date m5() {
        return expiresAt;
    }

    @Override
    public Boolean G6() {
        return enabled;
    }

    public void setStartTime(Date startTime) {
        r(startTime);
    }

    /**
     * The value goes to endTime. r is the method that sets startTime.
     */
    public void setEndTime(Date startTime) {
        q(startTime);
    }

    @Override
    public void q(Date startTime) {
        this.endTime = startTime;
    }

    @Override
    public void r(Date startTime) {
        this.startTime = startTime;
    }

    @Override
    public Date s() {
        return startTime;
    }

    @Override
    public Date t() {
        return endTime;
    }

    /*
     * The members below carry the names that the tracker screens and RealmRepository use for the
     * same stored fields.
     */

    /** Sets the id (stored in name, which getId reads). */
    public void setId(String id) {
        O(id);
    }

    /** The vehicle the log belongs to, stored in label (see toRealmReminder). */
    public String getVehicleId() {
        return b();
    }

    public void setVehicleId(String vehicleId) {
        a(vehicleId);
    }

    /** The reminder type; the same stored text as getUnitType and setUnitType. */
    public ReminderType getLogType() {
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
        setRecordedAt(createdAt);
    }
    /* Getters beside the setters above, so that Kotlin reads and writes them as properties. */

    public String getName() {
        return U();
    }

    public Date getStartTime() {
        return s();
    }

    public Date getEndTime() {
        return t();
    }

    public Date getExpiresAt() {
        return m5();
    }

    public Boolean getEnabled() {
        return G6();
    }

    /** The reminder type under the name the reminder mapper writes it (as setUnitType). */
    public ReminderType getUnit() {
        return getUnitType();
    }

    public void setUnit(ReminderType unit) {
        setUnitType(unit);
    }
}
