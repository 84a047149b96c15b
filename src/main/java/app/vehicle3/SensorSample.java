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
