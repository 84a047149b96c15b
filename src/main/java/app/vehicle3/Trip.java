package app.vehicle3;

import io.realm.RealmObject;
import io.realm.z2_2;

import java.util.Date;

/**
 * Legacy Realm model for one trip. Its natural order, through compareTo, is by sequence number.
 * State goes through the z2_2 accessors, which Realm overrides on managed instances.
 */
@Deprecated
public class Trip extends RealmObject implements Comparable, z2_2<Vehicle> {

	/**
	 * Nulls sort after any numbered trip, and two nulls compare equal. The == test compares
	 * Integer references, so equal values held in distinct objects fall through to compareTo,
	 * which still returns 0. For example, sequences 3, null, 1 sort as 1, 3, null.
	 */
	public int compareBySequence(Trip trip){
		if(this.F3() == trip.F3()) return 0;
		if(this.F3() == null) return 1;
		if(trip.F3() == null) return -1;
		return this.F3().compareTo(trip.F3());
	}

	public String tripName;
	public String tripCode;
	/**
	 * Back-reference to the owning Vehicle. Nothing here keeps it in step with that vehicle's
	 * trips list.
	 */
	public Vehicle vehicle;
	public Double idleRatio;
	public Double distance;
	public Long durationSeconds;
	public Double fuelUsed;
	public Double brakeRatio;
	public Double accelScore;
	public Double corneringScore;
	public Double speedAverage;
	public Double rpmAverage;
	public Date startDate;
	public Double temperatureAverage;
	public Double altitudeGain;
	public Double fuelEconomy;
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
		return C();
	}

	public void setLatitude(Double latitude) {
		J(latitude);
	}

	public Double getLongitude() {
		return o();
	}

	public void setLongitude(Double longitude) {
		j(longitude);
	}

	@Override
	public Double C() {
		return idleRatio;
	}

	@Override
	public void J(Double idleRatio) {
		this.idleRatio = idleRatio;
	}

	@Override
	public Double o() {
		return brakeRatio;
	}

	@Override
	public void j(Double brakeRatio) {
		this.brakeRatio = brakeRatio;
	}

	@Override
	public Double p() {
		return accelScore;
	}

	@Override
	public void l(Double accelScore) {
		this.accelScore = accelScore;
	}

	@Override
	public Double m2() {
		return corneringScore;
	}

	@Override
	public void h7(Double corneringScore) {
		this.corneringScore = corneringScore;
	}

	@Override
	public Double y() {
		return fuelUsed;
	}

	@Override
	public void z(Double fuelUsed) {
		this.fuelUsed = fuelUsed;
	}

	@Override
	public Double X() {
		return distance;
	}

	@Override
	public void K(Double distance) {
		this.distance = distance;
	}

	@Override
	public Date h() {
		return startDate;
	}

	@Override
	public void i(Date startDate) {
		this.startDate = startDate;
	}

	@Override
	public Double b9() {
		return speedAverage;
	}

	@Override
	public void z1(Double speedAverage) {
		this.speedAverage = speedAverage;
	}

	@Override
	public Long J9() {
		return durationSeconds;
	}

	@Override
	public void z6(Long durationSeconds) {
		this.durationSeconds = durationSeconds;
	}

	@Override
	public Boolean o2() {
		return completed;
	}

	@Override
	public void u2(Boolean completed) {
		this.completed = completed;
	}

	@Override
	public Double H2() {
		return rpmAverage;
	}

	@Override
	public void E1(Double rpmAverage) {
		this.rpmAverage = rpmAverage;
	}

	@Override
	public Double V2() {
		return temperatureAverage;
	}

	@Override
	public void Z1(Double temperatureAverage) {
		this.temperatureAverage = temperatureAverage;
	}

	@Override
	public Double T5() {
		return altitudeGain;
	}

	@Override
	public void E9(Double altitudeGain) {
		this.altitudeGain = altitudeGain;
	}

	@Override
	public Double D9() {
		return fuelEconomy;
	}

	@Override
	public void X4(Double fuelEconomy) {
		this.fuelEconomy = fuelEconomy;
	}

	@Override
	public Double r5() {
		return batteryUsage;
	}

	@Override
	public void T6(Double batteryUsage) {
		this.batteryUsage = batteryUsage;
	}

	@Override
	public Integer S8() {
		return hardBrakes;
	}

	@Override
	public void s2(Integer hardBrakes) {
		this.hardBrakes = hardBrakes;
	}

	@Override
	public Integer E7() {
		return hardAccels;
	}

	@Override
	public void D8(Integer hardAccels) {
		this.hardAccels = hardAccels;
	}

	@Override
	public Integer I8() {
		return gearShifts;
	}

	@Override
	public void f3(Integer gearShifts) {
		this.gearShifts = gearShifts;
	}

	@Override
	public Integer V6() {
		return eventCount;
	}

	@Override
	public void R7(Integer eventCount) {
		this.eventCount = eventCount;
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
		return tripCode;
	}

	@Override
	public void x(String tripCode) {
		this.tripCode = tripCode;
	}

	@Override
	public String E4() {
		return tripName;
	}

	@Override
	public void K3(String tripName) {
		this.tripName = tripName;
	}

	@Override
	public Integer F3() {
		return sequenceNumber;
	}

	@Override
	public void L3(Integer sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	/**
	 * Throws ClassCastException for anything that is not a Trip, so compare trips only with each
	 * other.
	 */
	@Override
	public int compareTo(Object another) {
		return this.compareBySequence((Trip)another);
	}


}
