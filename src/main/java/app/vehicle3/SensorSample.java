package app.vehicle3;

import app.responses.SensorSnapshot;

import io.realm.RealmObject;
import io.realm.b3_2;

import java.util.Date;

public class SensorSample extends RealmObject implements Comparable, b3_2<Vehicle> {

	/**
	 * Null dates sort last, and two nulls compare equal. The == test compares references, so equal
	 * dates in distinct objects fall through to compareTo and still give 0.
	 */
	public int compareByDate(SensorSample reading){
		if(this.h() == reading.h())                return 0;
		else if(reading.h() == null)               return -1;
		else if(this.h() == null)                  return 1;
		else   return this.h().compareTo(reading.h());

	}

	/**
	 * Each snapshot value is copied through one b3_2 setter, and the setter decides the stored
	 * field: a7 writes startTimestamp, t2 endTimestamp, h3 durationMs. sensorName, unit, vehicle,
	 * firstValue and lastValue are left unchanged.
	 */
	public void applyMeasurement(SensorSnapshot result) {
		i(result.timestamp);
		C2(result.sequence);
		W0(result.mode);
		y5(result.pressure);
		a7(result.accelX);
		t2(result.accelY);
		h3(result.accelZ);
		i4(result.gyroX);
		F4(result.gyroY);
		v5(result.gyroZ);
	}

	public String sensorName;
	public String unit;
	public Vehicle vehicle;
	/**
	 * Primitive int, so it reads 0 rather than null when unset, unlike the boxed fields.
	 */
	public int sampleCount;
	public Long startTimestamp;
	public Long endTimestamp;
	public Long durationMs;
	public Double minValue;
	public Double maxValue;
	public Double avgValue;
	public Integer precision;
	public Double stdDev;
	public Double firstValue;
	public Double lastValue;
	public Double median;
	public Date recordedAt;

	/* The event's own id and the id of the trip it belongs to, as the trip code stores them. */
	private String tripEventId;
	private String tripId;

	/** The trip the event belongs to. */
	public void setTrip(Vehicle trip) {
		F(trip);
	}

	public String getTripEventId() {
		return tripEventId;
	}

	public void setTripEventId(String tripEventId) {
		this.tripEventId = tripEventId;
	}

	public String getTripId() {
		return tripId;
	}

	public void setTripId(String tripId) {
		this.tripId = tripId;
	}

	public String getSensorName() {
		return k3();
	}

	public void setSensorName(String sensorName) {
		t9(sensorName);
	}

	public String getUnit() {
		return B();
	}

	public void setUnit(String unit) {
		x(unit);
	}

	public int getSampleCount() {
		return U1();
	}

	public void setSampleCount(int sampleCount) {
		C2(sampleCount);
	}

	public Long getStartTimestamp() {
		return z4();
	}

	public void setStartTimestamp(Long startTimestamp) {
		a7(startTimestamp);
	}

	public Long getEndTimestamp() {
		return k5();
	}

	public void setEndTimestamp(Long endTimestamp) {
		t2(endTimestamp);
	}

	public Long getDurationMs() {
		return S2();
	}

	public void setDurationMs(Long durationMs) {
		h3(durationMs);
	}

	public Double getMinValue() {
		return P2();
	}

	public void setMinValue(Double minValue) {
		i4(minValue);
	}

	public Double getMaxValue() {
		return D3();
	}

	public void setMaxValue(Double maxValue) {
		F4(maxValue);
	}

	public Double getAvgValue() {
		return R6();
	}

	public void setAvgValue(Double avgValue) {
		v5(avgValue);
	}

	public Integer getPrecision() {
		return U5();
	}

	public void setPrecision(Integer precision) {
		W0(precision);
	}

	public Double getStdDev() {
		return i7();
	}

	public void setStdDev(Double stdDev) {
		y5(stdDev);
	}

	public Double getFirstValue() {
		return Q5();
	}

	public void setFirstValue(Double firstValue) {
		B8(firstValue);
	}

	public Double getLastValue() {
		return o();
	}

	public void setLastValue(Double lastValue) {
		j(lastValue);
	}

	public Double getMedian() {
		return p();
	}

	public void setMedian(Double median) {
		l(median);
	}

	public Date getRecordedAt() {
		return h();
	}

	public void setRecordedAt(Date recordedAt) {
		i(recordedAt);
	}

	public SensorSample(){
	}

	@Override
	public Long z4() {
		return startTimestamp;
	}

	@Override
	public void a7(Long startTimestamp) {
		this.startTimestamp = startTimestamp;
	}

	@Override
	public Long k5() {
		return endTimestamp;
	}

	@Override
	public void t2(Long endTimestamp) {
		this.endTimestamp = endTimestamp;
	}

	@Override
	public Long S2() {
		return durationMs;
	}

	@Override
	public void h3(Long durationMs) {
		this.durationMs = durationMs;
	}

	@Override
	public int U1() {
		return sampleCount;
	}

	@Override
	public void C2(int sampleCount) {
		this.sampleCount = sampleCount;
	}

	@Override
	public Double P2() {
		return minValue;
	}

	@Override
	public void i4(Double minValue) {
		this.minValue = minValue;
	}

	@Override
	public Double D3() {
		return maxValue;
	}

	@Override
	public void F4(Double maxValue) {
		this.maxValue = maxValue;
	}

	@Override
	public Double R6() {
		return avgValue;
	}

	@Override
	public void v5(Double avgValue) {
		this.avgValue = avgValue;
	}

	@Override
	public Double Q5() {
		return firstValue;
	}

	@Override
	public void B8(Double firstValue) {
		this.firstValue = firstValue;
	}

	@Override
	public Double o() {
		return lastValue;
	}

	@Override
	public void j(Double lastValue) {
		this.lastValue = lastValue;
	}

	@Override
	public Double p() {
		return median;
	}

	@Override
	public void l(Double median) {
		this.median = median;
	}

	@Override
	public Double i7() {
		return stdDev;
	}

	@Override
	public void y5(Double stdDev) {
		this.stdDev = stdDev;
	}

	@Override
	public Date h() {
		return recordedAt;
	}

	@Override
	public void i(Date recordedAt) {
		this.recordedAt = recordedAt;
	}

	@Override
	public String k3() {
		return sensorName;
	}

	@Override
	public void t9(String sensorName) {
		this.sensorName = sensorName;
	}

	@Override
	public Vehicle M() {
		return vehicle;
	}

	@Override
	public void F(Vehicle vehicle) {
		this.vehicle = vehicle;
	}

	@Override
	public String B() {
		return unit;
	}

	@Override
	public void x(String unit) {
		this.unit = unit;
	}

	@Override
	public Integer U5() {
		return precision;
	}

	@Override
	public void W0(Integer precision) {
		this.precision = precision;
	}

	/**
	 * Throws ClassCastException for anything that is not a SensorSample.
	 */
	@Override
	public int compareTo(Object another) {
		return this.compareByDate((SensorSample)another);
	}
}
