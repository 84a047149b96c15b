package app.vehicle3;

import io.realm.RealmObject;
import io.realm.n2_2;
import io.realm.annotations.RealmField;

import java.util.Date;

/**
 * A named, timestamped value with an optional note. The named accessors forward to the interface
 * methods.
 */
public class DeviceReading extends RealmObject implements n2_2{

    @Override
    public String b() {
        return note;
    }

    private String name;
    private String note;
    private Double value;
    @RealmField("timestamp") // the stored name that the odometer queries sort and filter by
    private Date recordedAt;

    public DeviceReading() {
    }

    @Override
    public String u1() {
        return name;
    }

    public void setName(String name) {
        h2(name);
    }

    @Override
    public void h2(String name) {
        this.name = name;
    }

    public String getName() {
        return u1();
    }

    public Double getValue() {
        return w();
    }

    /**
     * Null until setRecordedAt is called, because the constructor sets nothing.
     */
    public Date getRecordedAtOrNull() {
        return h();
    }

    @Override
    public Double w() {
        return value;
    }

    public void setValue(Double value) {
        A(value);
    }

    @Override
    public void A(Double value) {
        this.value = value;
    }

    public void setRecordedAt(Date recordedAt) {
        i(recordedAt);
    }

    @Override
    public void i(Date recordedAt) {
        this.recordedAt = recordedAt;
    }

    @Override
    public Date h() {
        return recordedAt;
    }

    public String getNote() {
        return b();
    }

    public void setNote(String note) {
        a(note);
    }

    @Override
    public void a(String note) {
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
		return h();
	}

	/** The time of the reading, as the odometer sync reads it: the recorded time. */
	public Date getTimestamp() {
		return h();
	}
}
