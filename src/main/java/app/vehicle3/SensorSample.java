/*
 * Holds one aggregated sensor reading as a Realm object linked to a Vehicle, with nullable
 * statistics, a primitive sample count and a recordedAt date. applyMeasurement copies a
 * SensorSnapshot's values into these fields, and compareTo orders samples by recordedAt with unset
 * dates last. The public getters and setters route through the realmGet$/realmSet$ pairs, while
 * the trip event and trip ids are private fields with plain accessors.
 */
package app.vehicle3;

import app.responses.SensorSnapshot;

import io.realm.RealmObject;
import io.realm.app_vehicle3_SensorSampleRealmProxyInterface;

import java.util.Date;

/**
 * The raw Comparable lets compareTo take any Object, but it casts to SensorSample, so comparing
 * against another type throws ClassCastException.
 */
public class SensorSample extends RealmObject implements Comparable, app_vehicle3_SensorSampleRealmProxyInterface<Vehicle> {

	/**
	 * The == test catches the same Date object and two null dates; distinct but equal dates fall
	 * through to compareTo, which also returns 0. A null date sorts after a set one, so dates
	 * [null, d1] sort to [d1, null].
	 */
	public int compareByDate(SensorSample reading){
		if(this.realmGet$recordedAt() == reading.realmGet$recordedAt())                return 0;
		else if(reading.realmGet$recordedAt() == null)               return -1;
		else if(this.realmGet$recordedAt() == null)                  return 1;
		else   return this.realmGet$recordedAt().compareTo(reading.realmGet$recordedAt());

	}

	/**
	 * Each snapshot value is copied through one app_vehicle3_SensorSampleRealmProxyInterface setter, and the setter decides the stored
	 * field: realmSet$startTimestamp writes startTimestamp, realmSet$endTimestamp endTimestamp, realmSet$durationMs durationMs. sensorName, unit, vehicle,
	 * firstValue and lastValue are left unchanged.
	 */
	public void applyMeasurement(SensorSnapshot result) {
		// recordedAt is the sort key compareByDate reads, so applying a snapshot can move this
		// sample within a sorted list.
		realmSet$recordedAt(result.timestamp);
		// The snapshot's sequence becomes the sample count, its mode the precision and its
		// pressure the stdDev.
		realmSet$sampleCount(result.sequence);
		realmSet$precision(result.mode);
		realmSet$stdDev(result.pressure);
		realmSet$startTimestamp(result.accelX);
		realmSet$endTimestamp(result.accelY);
		realmSet$durationMs(result.accelZ);
		// The three gyro values go to min, max and average in that order; median is not written
		// either.
		realmSet$minValue(result.gyroX);
		realmSet$maxValue(result.gyroY);
		realmSet$avgValue(result.gyroZ);
	}

	public String sensorName;
	public String unit;
	public Vehicle vehicle;
	/**
	 * The only primitive field: it starts at 0 and cannot be null, unlike every other statistic
	 * here.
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
	/**
	 * recordedAt may stay null, which compareByDate treats as later than any date.
	 */
	public Date recordedAt;

	/* The event's own id and the id of the trip it belongs to, as the trip code stores them. */
	private String tripEventId;
	private String tripId;

	/** The trip the event belongs to. */
	public void setTrip(Vehicle trip) {
		realmSet$vehicle(trip);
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

	/**
	 * From here to setRecordedAt each getter and setter delegates to its realmGet$/realmSet$ pair,
	 * so managed instances use Realm's overridden versions.
	 */
	public String getSensorName() {
		return realmGet$sensorName();
	}

	public void setSensorName(String sensorName) {
		realmSet$sensorName(sensorName);
	}

	public String getUnit() {
		return realmGet$unit();
	}

	public void setUnit(String unit) {
		realmSet$unit(unit);
	}

	public int getSampleCount() {
		return realmGet$sampleCount();
	}

	public void setSampleCount(int sampleCount) {
		realmSet$sampleCount(sampleCount);
	}

	public Long getStartTimestamp() {
		return realmGet$startTimestamp();
	}

	public void setStartTimestamp(Long startTimestamp) {
		realmSet$startTimestamp(startTimestamp);
	}

	public Long getEndTimestamp() {
		return realmGet$endTimestamp();
	}

	public void setEndTimestamp(Long endTimestamp) {
		realmSet$endTimestamp(endTimestamp);
	}

	public Long getDurationMs() {
		return realmGet$durationMs();
	}

	public void setDurationMs(Long durationMs) {
		realmSet$durationMs(durationMs);
	}

	public Double getMinValue() {
		return realmGet$minValue();
	}

	public void setMinValue(Double minValue) {
		realmSet$minValue(minValue);
	}

	public Double getMaxValue() {
		return realmGet$maxValue();
	}

	public void setMaxValue(Double maxValue) {
		realmSet$maxValue(maxValue);
	}

	public Double getAvgValue() {
		return realmGet$avgValue();
	}

	public void setAvgValue(Double avgValue) {
		realmSet$avgValue(avgValue);
	}

	public Integer getPrecision() {
		return realmGet$precision();
	}

	public void setPrecision(Integer precision) {
		realmSet$precision(precision);
	}

	public Double getStdDev() {
		return realmGet$stdDev();
	}

	public void setStdDev(Double stdDev) {
		realmSet$stdDev(stdDev);
	}

	public Double getFirstValue() {
		return realmGet$firstValue();
	}

	public void setFirstValue(Double firstValue) {
		realmSet$firstValue(firstValue);
	}

	public Double getLastValue() {
		return realmGet$lastValue();
	}

	public void setLastValue(Double lastValue) {
		realmSet$lastValue(lastValue);
	}

	public Double getMedian() {
		return realmGet$median();
	}

	public void setMedian(Double median) {
		realmSet$median(median);
	}

	public Date getRecordedAt() {
		return realmGet$recordedAt();
	}

	public void setRecordedAt(Date recordedAt) {
		realmSet$recordedAt(recordedAt);
	}

	/**
	 * Leaves all references null and sampleCount at 0; the vehicle link is set later through
	 * setTrip or realmSet$vehicle.
	 */
	public SensorSample(){
	}

	@Override
	public Long realmGet$startTimestamp() {
		return startTimestamp;
	}

	@Override
	public void realmSet$startTimestamp(Long startTimestamp) {
		this.startTimestamp = startTimestamp;
	}

	@Override
	public Long realmGet$endTimestamp() {
		return endTimestamp;
	}

	@Override
	public void realmSet$endTimestamp(Long endTimestamp) {
		this.endTimestamp = endTimestamp;
	}

	@Override
	public Long realmGet$durationMs() {
		return durationMs;
	}

	@Override
	public void realmSet$durationMs(Long durationMs) {
		this.durationMs = durationMs;
	}

	/**
	 * Returns int, so an unset count reads as 0, never null.
	 */
	@Override
	public int realmGet$sampleCount() {
		return sampleCount;
	}

	@Override
	public void realmSet$sampleCount(int sampleCount) {
		this.sampleCount = sampleCount;
	}

	@Override
	public Double realmGet$minValue() {
		return minValue;
	}

	@Override
	public void realmSet$minValue(Double minValue) {
		this.minValue = minValue;
	}

	@Override
	public Double realmGet$maxValue() {
		return maxValue;
	}

	@Override
	public void realmSet$maxValue(Double maxValue) {
		this.maxValue = maxValue;
	}

	@Override
	public Double realmGet$avgValue() {
		return avgValue;
	}

	@Override
	public void realmSet$avgValue(Double avgValue) {
		this.avgValue = avgValue;
	}

	@Override
	public Double realmGet$firstValue() {
		return firstValue;
	}

	@Override
	public void realmSet$firstValue(Double firstValue) {
		this.firstValue = firstValue;
	}

	@Override
	public Double realmGet$lastValue() {
		return lastValue;
	}

	@Override
	public void realmSet$lastValue(Double lastValue) {
		this.lastValue = lastValue;
	}

	@Override
	public Double realmGet$median() {
		return median;
	}

	@Override
	public void realmSet$median(Double median) {
		this.median = median;
	}

	@Override
	public Double realmGet$stdDev() {
		return stdDev;
	}

	@Override
	public void realmSet$stdDev(Double stdDev) {
		this.stdDev = stdDev;
	}

	@Override
	public Date realmGet$recordedAt() {
		return recordedAt;
	}

	@Override
	public void realmSet$recordedAt(Date recordedAt) {
		this.recordedAt = recordedAt;
	}

	@Override
	public String realmGet$sensorName() {
		return sensorName;
	}

	@Override
	public void realmSet$sensorName(String sensorName) {
		this.sensorName = sensorName;
	}

	@Override
	public Vehicle realmGet$vehicle() {
		return vehicle;
	}

	@Override
	public void realmSet$vehicle(Vehicle vehicle) {
		this.vehicle = vehicle;
	}

	@Override
	public String realmGet$unit() {
		return unit;
	}

	@Override
	public void realmSet$unit(String unit) {
		this.unit = unit;
	}

	@Override
	public Integer realmGet$precision() {
		return precision;
	}

	@Override
	public void realmSet$precision(Integer precision) {
		this.precision = precision;
	}

	/**
	 * Delegates to compareByDate after the cast; a null argument throws NullPointerException when
	 * compareByDate reads its date.
	 */
	@Override
	public int compareTo(Object another) {
		return this.compareByDate((SensorSample)another);
	}
}
