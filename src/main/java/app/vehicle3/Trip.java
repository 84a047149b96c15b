/*
 * Holds one trip's totals, averages and counts as nullable Realm fields tied to a Vehicle, each
 * behind a realmGet$/realmSet$ pair. Two of those pairs, idleRatio and brakeRatio, also back the
 * latitude and longitude accessors, so each of those fields stores two meanings.
 * compareBySequence, used by compareTo, orders trips by sequenceNumber with unset numbers last.
 */
package app.vehicle3;

import io.realm.RealmObject;
import io.realm.app_vehicle3_TripRealmProxyInterface;

import java.util.Date;

/**
 * Legacy Realm model for one trip. Its natural order, through compareTo, is by sequence number.
 * State goes through the app_vehicle3_TripRealmProxyInterface accessors, which Realm overrides on managed instances.
 */
@Deprecated
public class Trip extends RealmObject implements Comparable, app_vehicle3_TripRealmProxyInterface<Vehicle> {

	/**
	 * The == test catches the same Integer object and two nulls; equal values in separate objects
	 * fall through to compareTo, which also returns 0. A null sequence sorts after a set one, so
	 * [null, 2, 1] sorts to [1, 2, null].
	 */
	public int compareBySequence(Trip trip){
		if(this.realmGet$sequenceNumber() == trip.realmGet$sequenceNumber()) return 0;
		if(this.realmGet$sequenceNumber() == null) return 1;
		if(trip.realmGet$sequenceNumber() == null) return -1;
		return this.realmGet$sequenceNumber().compareTo(trip.realmGet$sequenceNumber());
	}

	/**
	 * Every field is boxed, so null means never set, and each setter stores whatever value it is
	 * given.
	 */
	public String tripName;
	public String tripCode;
	/**
	 * The owning Vehicle link, written only through realmSet$vehicle; the implicit constructor
	 * leaves it null.
	 */
	public Vehicle vehicle;
	/**
	 * idleRatio also carries the latitude: setLatitude writes it, so an idle ratio and a latitude
	 * cannot be kept at once.
	 */
	public Double idleRatio;
	public Double distance;
	public Long durationSeconds;
	public Double fuelUsed;
	/**
	 * brakeRatio likewise carries the longitude through setLongitude and getLongitude.
	 */
	public Double brakeRatio;
	public Double accelScore;
	public Double corneringScore;
	public Double speedAverage;
	public Double rpmAverage;
	public Date startDate;
	public Double temperatureAverage;
	public Double altitudeGain;
	public Double fuelEconomy;
	/**
	 * The sort key for compareTo; trips with equal numbers compare as 0, so a stable sort such as
	 * Collections.sort keeps their input order.
	 */
	public Integer sequenceNumber;
	public Integer hardBrakes;
	public Integer hardAccels;
	public Integer gearShifts;
	public Double batteryUsage;
	public Integer eventCount;
	public Boolean completed;

	/*
	 * The point's coordinates, under the names the map and location code read them by. They are
	 * kept in idleRatio and brakeRatio, the fields that TripMapper pairs with the detail's latitude
	 * and longitude.
	 */
	public Double getLatitude() {
		// Returns null when neither setLatitude nor realmSet$idleRatio has run.
		return realmGet$idleRatio();
	}

	public void setLatitude(Double latitude) {
		realmSet$idleRatio(latitude);
	}

	public Double getLongitude() {
		return realmGet$brakeRatio();
	}

	public void setLongitude(Double longitude) {
		realmSet$brakeRatio(longitude);
	}

	@Override
	public Double realmGet$idleRatio() {
		return idleRatio;
	}

	@Override
	public void realmSet$idleRatio(Double idleRatio) {
		this.idleRatio = idleRatio;
	}

	@Override
	public Double realmGet$brakeRatio() {
		return brakeRatio;
	}

	@Override
	public void realmSet$brakeRatio(Double brakeRatio) {
		this.brakeRatio = brakeRatio;
	}

	@Override
	public Double realmGet$accelScore() {
		return accelScore;
	}

	@Override
	public void realmSet$accelScore(Double accelScore) {
		this.accelScore = accelScore;
	}

	@Override
	public Double realmGet$corneringScore() {
		return corneringScore;
	}

	@Override
	public void realmSet$corneringScore(Double corneringScore) {
		this.corneringScore = corneringScore;
	}

	@Override
	public Double realmGet$fuelUsed() {
		return fuelUsed;
	}

	@Override
	public void realmSet$fuelUsed(Double fuelUsed) {
		this.fuelUsed = fuelUsed;
	}

	@Override
	public Double realmGet$distance() {
		return distance;
	}

	@Override
	public void realmSet$distance(Double distance) {
		this.distance = distance;
	}

	@Override
	public Date realmGet$startDate() {
		return startDate;
	}

	@Override
	public void realmSet$startDate(Date startDate) {
		this.startDate = startDate;
	}

	@Override
	public Double realmGet$speedAverage() {
		return speedAverage;
	}

	@Override
	public void realmSet$speedAverage(Double speedAverage) {
		this.speedAverage = speedAverage;
	}

	@Override
	public Long realmGet$durationSeconds() {
		return durationSeconds;
	}

	@Override
	public void realmSet$durationSeconds(Long durationSeconds) {
		this.durationSeconds = durationSeconds;
	}

	/**
	 * completed is a Boolean, so a caller that unboxes it must handle null.
	 */
	@Override
	public Boolean realmGet$completed() {
		return completed;
	}

	@Override
	public void realmSet$completed(Boolean completed) {
		this.completed = completed;
	}

	@Override
	public Double realmGet$rpmAverage() {
		return rpmAverage;
	}

	@Override
	public void realmSet$rpmAverage(Double rpmAverage) {
		this.rpmAverage = rpmAverage;
	}

	@Override
	public Double realmGet$temperatureAverage() {
		return temperatureAverage;
	}

	@Override
	public void realmSet$temperatureAverage(Double temperatureAverage) {
		this.temperatureAverage = temperatureAverage;
	}

	@Override
	public Double realmGet$altitudeGain() {
		return altitudeGain;
	}

	@Override
	public void realmSet$altitudeGain(Double altitudeGain) {
		this.altitudeGain = altitudeGain;
	}

	@Override
	public Double realmGet$fuelEconomy() {
		return fuelEconomy;
	}

	@Override
	public void realmSet$fuelEconomy(Double fuelEconomy) {
		this.fuelEconomy = fuelEconomy;
	}

	@Override
	public Double realmGet$batteryUsage() {
		return batteryUsage;
	}

	@Override
	public void realmSet$batteryUsage(Double batteryUsage) {
		this.batteryUsage = batteryUsage;
	}

	@Override
	public Integer realmGet$hardBrakes() {
		return hardBrakes;
	}

	@Override
	public void realmSet$hardBrakes(Integer hardBrakes) {
		this.hardBrakes = hardBrakes;
	}

	@Override
	public Integer realmGet$hardAccels() {
		return hardAccels;
	}

	@Override
	public void realmSet$hardAccels(Integer hardAccels) {
		this.hardAccels = hardAccels;
	}

	@Override
	public Integer realmGet$gearShifts() {
		return gearShifts;
	}

	@Override
	public void realmSet$gearShifts(Integer gearShifts) {
		this.gearShifts = gearShifts;
	}

	@Override
	public Integer realmGet$eventCount() {
		return eventCount;
	}

	@Override
	public void realmSet$eventCount(Integer eventCount) {
		this.eventCount = eventCount;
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
	public String realmGet$tripCode() {
		return tripCode;
	}

	@Override
	public void realmSet$tripCode(String tripCode) {
		this.tripCode = tripCode;
	}

	@Override
	public String realmGet$tripName() {
		return tripName;
	}

	@Override
	public void realmSet$tripName(String tripName) {
		this.tripName = tripName;
	}

	/**
	 * Both sides of compareBySequence read through this getter, so on managed instances the
	 * comparison uses Realm's stored value.
	 */
	@Override
	public Integer realmGet$sequenceNumber() {
		return sequenceNumber;
	}

	@Override
	public void realmSet$sequenceNumber(Integer sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	/**
	 * Casts the argument: a non-Trip throws ClassCastException, and a null throws
	 * NullPointerException inside compareBySequence.
	 */
	@Override
	public int compareTo(Object another) {
		return this.compareBySequence((Trip)another);
	}


}
