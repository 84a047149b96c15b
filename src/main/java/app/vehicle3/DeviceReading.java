/*
 * Holds one stored device reading: a name, a note, a numeric value and the time it was recorded,
 * the last stored as "timestamp". It also carries three odometer fields, for the odometer id,
 * kilometres and vehicle id, with their own getters and setters. Three getters return the same
 * recorded time under the different names their callers use.
 */
package app.vehicle3;

import io.realm.RealmObject;
import io.realm.app_vehicle3_DeviceReadingRealmProxyInterface;
import io.realm.annotations.RealmField;

import java.util.Date;

public class DeviceReading extends RealmObject implements app_vehicle3_DeviceReadingRealmProxyInterface{

    @Override
    public String realmGet$note() {
        return note;
    }

    private String name;
    private String note;
    private Double value;
    @RealmField("timestamp") // the stored name that the odometer queries sort and filter by
    private Date recordedAt;

    /**
     * Every field starts null until a setter fills it.
     */
    public DeviceReading() {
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

    public String getName() {
        return realmGet$name();
    }

    public Double getValue() {
        return realmGet$value();
    }

    /**
     * Returns null when no time has been set. getRecordedAt and getTimestamp return this same
     * value.
     */
    public Date getRecordedAtOrNull() {
        return realmGet$recordedAt();
    }

    @Override
    public Double realmGet$value() {
        return value;
    }

    public void setValue(Double value) {
        realmSet$value(value);
    }

    @Override
    public void realmSet$value(Double value) {
        this.value = value;
    }

    public void setRecordedAt(Date recordedAt) {
        realmSet$recordedAt(recordedAt);
    }

    @Override
    public void realmSet$recordedAt(Date recordedAt) {
        this.recordedAt = recordedAt;
    }

    @Override
    public Date realmGet$recordedAt() {
        return recordedAt;
    }

    public String getNote() {
        return realmGet$note();
    }

    public void setNote(String note) {
        realmSet$note(note);
    }

    @Override
    public void realmSet$note(String note) {
        this.note = note;
    }

	// The odometer log fields that the odometer repositories and sync read and write.
	private String odometerId;
	private Double odometerKms;
	private String vehicleId;

	public String getOdometerId() {
		return odometerId;
	}

	public void setOdometerId(String odometerId) {
		this.odometerId = odometerId;
	}

	public Double getOdometerKms() {
		return odometerKms;
	}

	public void setOdometerKms(Double odometerKms) {
		this.odometerKms = odometerKms;
	}

	public String getVehicleId() {
		return vehicleId;
	}

	public void setVehicleId(String vehicleId) {
		this.vehicleId = vehicleId;
	}

	public Date getRecordedAt() {
		return realmGet$recordedAt();
	}

	/** The time of the reading, as the odometer sync reads it: the recorded time. */
	public Date getTimestamp() {
		return realmGet$recordedAt();
	}
}
