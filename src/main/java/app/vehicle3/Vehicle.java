package app.vehicle3;

import app.datastore2.VehicleConnectionManager;
import app.di.ServiceLocator;
import app.domain.tripdetails.TripDurationUseCase;
import app.responses.TripDetails2;
import app.trip4.TripMapsRepository;
import co.miteno.trip.OperationEntityExtensionKt;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.d3_2;

import java.util.Date;
import java.util.TimeZone;

/**
 * Legacy Realm model for one recorded vehicle session. State is read and written through the d3_2
 * accessors, which Realm overrides on managed instances, so direct field access there would bypass
 * stored values.
 */
@Deprecated
public class Vehicle extends RealmObject implements d3_2<SyncInfo, Vehicle2> {

	/**
	 * Each call resolves TripDurationUseCase from ServiceLocator and queries by the trip's id. The checks
	 * below may call this several times per evaluation.
	 */
	private Long countMatches(){
		TripDurationUseCase useCase = ServiceLocator.getService(TripDurationUseCase.class);
		return OperationEntityExtensionKt.getTripDetailsCount(getTripId(), useCase);
	}

	private boolean checkVinValid(){
		TripMapsRepository repository = ServiceLocator.getService(TripMapsRepository.class);
		return repository.hasIxdaVex(getTripId());
	}

	/**
	 * Returns null when the category matches no case. A null category throws NullPointerException
	 * from the switch.
	 */
	public RealmList<Customer> getItemsByCategory(TagType category){
		switch(category){
			case GENERAL:
				return A2();
			case BUSINESS_PURPOSE:
				return q1();
			case BUSINESS_CLIENT:
				return s4();
		}
		return null;
	}

	/**
	 * The contains check keeps each list free of equal entries, so adding the same item twice
	 * leaves one copy.
	 */
	public void addItem(Customer item, TagType category){
		switch(category){
			case GENERAL:
				if(!A2().contains(item)){
					A2().add(item);
				}
				break;
			case BUSINESS_PURPOSE:
				if(!q1().contains(item)){
					q1().add(item);
				}
				break;
			case BUSINESS_CLIENT:
				if(!s4().contains(item)){
					s4().add(item);
				}
				break;
		}
	}

	/**
	 * Removes only the first equal entry; removing an absent item does nothing.
	 */
	public void removeItem(Customer item, TagType category){
		switch(category){
			case GENERAL:
				A2().remove(item);
				break;
			case BUSINESS_PURPOSE:
				q1().remove(item);
				break;
			case BUSINESS_CLIENT:
				s4().remove(item);
				break;
		}
	}

	public String vehicleId;
	public String label;
	public String vin;
	public String deviceModel;
	public Double fuelUsed;
	public Double averageFuel;
	public Double fuelRate;
	public Double adjustedFuel;
	@RealmField("timestampStart")
	public Date startTime;
	@RealmField("timestampEnd")
	public Date endTime;
	public Double efficiencyPercent;
	public Double distance;
	public Double totalDistance;
	public Boolean synced;
	public Integer cylinders;
	public Boolean connected;
	public Double engineLoad;
	public Double temperature;
	public Integer faultCount;
	public Integer gear;
	public Double fuelPrice;
	private Boolean flagged;
	public String appVersion;
	public String timeZoneId;
	public Vehicle2 currency;
	public String vehicleName;
	public Double batteryVoltage;
	/** The trip's number on its dongle (its index among the vehicle's trips), stored as tripIndex. */
	@RealmField("tripIndex")
	public Long durationSeconds;
	public SyncInfo startLocation;
	public SyncInfo endLocation;

	public RealmList<Customer> businessPurposeItems;
	public RealmList<Customer> businessClientItems;
	public RealmList<Customer> generalItems;

	/*
	 * Stored with the trip for the trip code: its own id (vehicleId holds the vehicle's), the time zone
	 * at its end and its number (its place in the vehicle's trips is durationSeconds, see above).
	 */
	private String tripId;
	private String endTimeZoneId;
	private Long tripNumber;

	public void setTripId(String tripId) {
		this.tripId = tripId;
	}

	/** The vehicle the trip was driven in. */
	public void setVehicle(Vehicle2 vehicle) {
		e2(vehicle);
	}

	/** The trip's events as the trip records them, in the readings list (made when first read). */
	public RealmList<SensorSample> getTripEvents() {
		if (v1() == null) {
			t0(new RealmList<SensorSample>());
		}
		return v1();
	}

	public Integer getTripIndex() {
		return p0() == null ? null : p0().intValue();
	}

	public void setTripIndex(Integer tripIndex) {
		R4(tripIndex == null ? null : tripIndex.longValue());
	}

	public String getEndTimeZoneId() {
		return endTimeZoneId;
	}

	public void setEndTimeZoneId(String endTimeZoneId) {
		this.endTimeZoneId = endTimeZoneId;
	}

	public Long getTripNumber() {
		return tripNumber;
	}

	public void setTripNumber(Long tripNumber) {
		this.tripNumber = tripNumber;
	}

	public String getVehicleId() {
		return B();
	}

	public void setVehicleId(String vehicleId) {
		x(vehicleId);
	}

	public String getLabel() {
		return H();
	}

	public void setLabel(String label) {
		Q(label);
	}

	public String getVin() {
		return b();
	}

	public void setVin(String vin) {
		a(vin);
	}

	public String getDeviceModel() {
		return l3();
	}

	public void setDeviceModel(String deviceModel) {
		n1(deviceModel);
	}

	public Double getFuelUsed() {
		return J5();
	}

	public void setFuelUsed(Double fuelUsed) {
		d1(fuelUsed);
	}

	public Double getAverageFuel() {
		return w5();
	}

	public void setAverageFuel(Double averageFuel) {
		u3(averageFuel);
	}

	public Double getFuelRate() {
		return y();
	}

	public void setFuelRate(Double fuelRate) {
		z(fuelRate);
	}

	public Double getAdjustedFuel() {
		return q3();
	}

	public void setAdjustedFuel(Double adjustedFuel) {
		T3(adjustedFuel);
	}

	public Date getStartTime() {
		return d6();
	}

	public void setStartTime(Date startTime) {
		d8(startTime);
	}

	public Date getEndTime() {
		return l5();
	}

	public void setEndTime(Date endTime) {
		O1(endTime);
	}

	public Double getEfficiencyPercent() {
		return i2();
	}

	public void setEfficiencyPercent(Double efficiencyPercent) {
		q6(efficiencyPercent);
	}

	public Double getDistance() {
		return X();
	}

	public void setDistance(Double distance) {
		K(distance);
	}

	public Double getTotalDistance() {
		return c1();
	}

	public void setTotalDistance(Double totalDistance) {
		m7(totalDistance);
	}

	public Boolean getSynced() {
		return Z0();
	}

	public void setSynced(Boolean synced) {
		Y1(synced);
	}

	public Integer getCylinders() {
		return o4();
	}

	public void setCylinders(Integer cylinders) {
		X2(cylinders);
	}

	public Boolean getConnected() {
		return Y8();
	}

	public void setConnected(Boolean connected) {
		z2(connected);
	}

	public Double getEngineLoad() {
		return C();
	}

	public void setEngineLoad(Double engineLoad) {
		J(engineLoad);
	}

	public Double getTemperature() {
		return M8();
	}

	public void setTemperature(Double temperature) {
		B4(temperature);
	}

	public Integer getFaultCount() {
		return N5();
	}

	public void setFaultCount(Integer faultCount) {
		a3(faultCount);
	}

	public Integer getGear() {
		return B9();
	}

	public void setGear(Integer gear) {
		K7(gear);
	}

	public Double getFuelPrice() {
		return X8();
	}

	public void setFuelPrice(Double fuelPrice) {
		h6(fuelPrice);
	}

	public String getAppVersion() {
		return G();
	}

	public void setAppVersion(String appVersion) {
		P(appVersion);
	}

	public String getTimeZoneId() {
		return G4();
	}

	public void setTimeZoneId(String timeZoneId) {
		q9(timeZoneId);
	}

	public String getVehicleName() {
		return H9();
	}

	public void setVehicleName(String vehicleName) {
		W3(vehicleName);
	}

	public Double getBatteryVoltage() {
		return M1();
	}

	public void setBatteryVoltage(Double batteryVoltage) {
		a9(batteryVoltage);
	}

	public Long getDurationSeconds() {
		return p0();
	}

	public void setDurationSeconds(Long durationSeconds) {
		R4(durationSeconds);
	}

	public SyncInfo getStartLocation() {
		return C7();
	}

	public void setStartLocation(SyncInfo startLocation) {
		c5(startLocation);
	}

	public SyncInfo getEndLocation() {
		return H5();
	}

	public void setEndLocation(SyncInfo endLocation) {
		i9(endLocation);
	}

	public RealmList<SensorSample> getReadings() {
		return v1();
	}

	public Vehicle2 getCurrency() {
		return I4();
	}

	@Override
	public RealmList q1() {
		return businessPurposeItems;
	}

	@Override
	public void G7(RealmList businessPurposeItems) {
		this.businessPurposeItems = businessPurposeItems;
	}

	@Override
	public RealmList s4() {
		return businessClientItems;
	}

	@Override
	public void w3(RealmList businessClientItems) {
		this.businessClientItems = businessClientItems;
	}

	@Override
	public RealmList A2() {
		return generalItems;
	}

	@Override
	public void W1(RealmList generalItems) {
		this.generalItems = generalItems;
	}

	@Override
	public String H() {
		return label;
	}

	@Override
	public void Q(String label) {
		this.label = label;
	}

	@Override
	public Double X8() {
		return fuelPrice;
	}

	@Override
	public void h6(Double fuelPrice) {
		this.fuelPrice = fuelPrice;
	}

	@Deprecated
	public RealmList<Trip> trips;
	public RealmList<SensorSample> readings;

	/**
	 * The three lists are created up front so addItem and getItemsByCategory never see null on a
	 * new instance. trips and readings are left null.
	 */
	public Vehicle(){
		W1(new RealmList<Customer>());
		G7(new RealmList<Customer>());
		w3(new RealmList<Customer>());
	}

	/**
	 * The trip's id, its start time and its tag lists by kind (general, business purpose, business
	 * client), under the names the trip code reads them by.
	 */
	public String getTripId() { return tripId; }

	/** The trip's id, as the migrations name it. */
	public String getId() { return getTripId(); }

	public Date getTimestampStart() { return l5(); }

	public RealmList<Customer> getTags() { return A2(); }

	public RealmList<Customer> getPurposeTags() { return q1(); }

	public RealmList<Customer> getBusinessTags() { return s4(); }

	/**
	 * A null flag counts as not flagged.
	 */
	public boolean isFlagged(){
		if( K5()!=null){
			return K5();
		}else {
			return false;
		}
	}

	public void updateFlag(boolean flag){
		g7(flag);
	}

	public void applyScanResult(TripDetails2 result) {
		O1(result.startTime.toDate());
		R4(result.durationSeconds);
		d8(result.endTime.toDate());
		// Records the device's current default zone, not a zone taken from result.
		q9(TimeZone.getDefault().getID());
		P(VehicleConnectionManager.getInstance().versionInfo.version);
		a3(result.tripDistance);
		Y1(result.isComplete);
		z2(result.isIdling);
		X2(result.idleSeconds);
		n1(result.driverName);
		K(result.maxSpeed);
		z(result.fuelUsed);
		// When I4() and its fuelTrimMult are both present, fuelUsed is scaled, e.g. 4.0 times 1.5
		// gives 6.0. Otherwise it is stored unscaled.
		T3(I4() != null && I4().getFuelTrimMult() != null ?
				result.fuelUsed * I4().getFuelTrimMult().doubleValue() :
				result.fuelUsed);
		J(result.fuelRate);
		double maxSpeed = result.maxSpeed;
		// A non-positive maxSpeed stores the fixed 999.0 instead of dividing by zero. For example,
		// fuelUsed 6.0 and maxSpeed 120 give 5.0.
		if (maxSpeed > 0) {
			q6((result.fuelUsed * 100.0) / maxSpeed);
		} else {
			q6(999.0);
		}
		// O1 above stores result.startTime into endTime and d8 stores result.endTime into
		// startTime, so d6() minus l5() is result.endTime minus result.startTime. The cast
		// truncates to whole seconds, so a gap under one second, or a negative gap, stores 0.0.
		long timeInS = (long)((d6().getTime() - l5().getTime()) / 1000.0);
		if (timeInS > 0) {
			// X() returns what K stored above, so K must run before this. For example, X() of 60
			// with timeInS of 7200 (2.0 hours) gives 30.0.
			d1(X() / (timeInS/3600.0));
		} else {
			d1(0.0);
		}
	}

	@Override
	public String B() {
		return vehicleId;
	}

	@Override
	public void x(String vehicleId) {
		this.vehicleId = vehicleId;
	}

	@Override
	public String b() {
		return vin;
	}

	@Override
	public void a(String vin) {
		this.vin = vin;
	}

	@Override
	public String H9() {
		return vehicleName;
	}

	@Override
	public void W3(String vehicleName) {
		this.vehicleName = vehicleName;
	}

	@Override
	public Double c1() {
		return totalDistance;
	}

	@Override
	public void m7(Double totalDistance) {
		this.totalDistance = totalDistance;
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
	public Double J5() {
		return fuelUsed;
	}

	@Override
	public void d1(Double fuelUsed) {
		this.fuelUsed = fuelUsed;
	}

	@Override
	public Double y() {
		return fuelRate;
	}

	@Override
	public void z(Double fuelRate) {
		this.fuelRate = fuelRate;
	}

	@Override
	public Double q3() {
		return adjustedFuel;
	}

	@Override
	public void T3(Double adjustedFuel) {
		this.adjustedFuel = adjustedFuel;
	}

	@Override
	public Double i2() {
		return efficiencyPercent;
	}

	@Override
	public void q6(Double efficiencyPercent) {
		this.efficiencyPercent = efficiencyPercent;
	}

	@Override
	public Boolean Z0() {
		return synced;
	}

	@Override
	public void Y1(Boolean synced) {
		this.synced = synced;
	}

	@Override
	public Integer o4() {
		return cylinders;
	}

	@Override
	public void X2(Integer cylinders) {
		this.cylinders = cylinders;
	}

	@Override
	public Boolean Y8() {
		return connected;
	}

	@Override
	public void z2(Boolean connected) {
		this.connected = connected;
	}

	@Override
	public Double C() {
		return engineLoad;
	}

	@Override
	public void J(Double engineLoad) {
		this.engineLoad = engineLoad;
	}

	@Override
	public Double M8() {
		return temperature;
	}

	@Override
	public void B4(Double temperature) {
		this.temperature = temperature;
	}

	@Override
	public Integer N5() {
		return faultCount;
	}

	@Override
	public void a3(Integer faultCount) {
		this.faultCount = faultCount;
	}

	@Override
	public Integer B9() {
		return gear;
	}

	@Override
	public void K7(Integer gear) {
		this.gear = gear;
	}

	@Override
	public SyncInfo C7() {
		return startLocation;
	}

	@Override
	public void c5(SyncInfo startLocation) {
		this.startLocation = startLocation;
	}

	/**
	 * Needs the SyncInfo and both its coordinates; if either is missing, the location counts as
	 * absent.
	 */
	public boolean hasStartLocation(){
		return C7() != null && C7().getLatitude() != null && C7().getLongitude() !=null;
	}

	@Override
	public SyncInfo H5() {
		return endLocation;
	}

	@Override
	public void i9(SyncInfo endLocation) {
		this.endLocation = endLocation;
	}

	public boolean hasEndLocation(){
		return H5() != null && H5().getLatitude() != null && H5().getLongitude() !=null;
	}

	@Override
	public Double w5() {
		return averageFuel;
	}

	@Override
	public void u3(Double averageFuel) {
		this.averageFuel = averageFuel;
	}

	@Override
	public Date d6() {
		return startTime;
	}

	@Override
	public void d8(Date startTime) {
		this.startTime = startTime;
	}

	@Override
	public Date l5() {
		return endTime;
	}

	@Override
	public void O1(Date endTime) {
		this.endTime = endTime;
	}

	/**
	 * Requires l3() and no flag, plus either a count or map match, or both K5() and N5() set.
	 * checkVinValid runs only when the count is zero.
	 */
	public boolean isReadyForUpload(){
		return (( l3()!=null) && (!isFlagged()) &&
				((countMatches() >0 || checkVinValid()) || ((K5()!=null) && N5() !=null)));
	}

	/**
	 * This requires isFlagged() while isReadyForUpload requires the opposite, so no instance
	 * satisfies both.
	 */
	public boolean isCompleteTrip(){
		return  (l3()!=null) &&
				(countMatches() >0 || checkVinValid() ) && isFlagged();
	}

	public boolean isUnprocessed(){
		// A null l3() alone makes this true. Otherwise it needs no count or map match, N5() null
		// or above zero, and no flag.
		return l3()==null || ( (countMatches()==0 && checkVinValid()==false) && (N5()==null || N5()>0) && !isFlagged() );
	}

	@Override
	public String l3() {
		return deviceModel;
	}

	@Override
	public void n1(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	/**
	 * Returns a fixed string, independent of the appVersion stored by applyScanResult.
	 */
	public String getClientInfo(){
		return "Android, 2.3.1.600";
	}

	@Override
	public Boolean K5() {
		return flagged;
	}

	@Override
	public void g7(Boolean flagged) {
		this.flagged = flagged;
	}

	@Override
	public RealmList f4() {
		return trips;
	}

	@Override
	public void F7(RealmList trips) {
		this.trips = trips;
	}

	@Override
	public String G() {
		return appVersion;
	}

	@Override
	public void P(String appVersion) {
		this.appVersion = appVersion;
	}

	@Override
	public void q9(String timeZoneId) {
		this.timeZoneId = timeZoneId;
	}

	@Override
	public String G4() {
		return timeZoneId;
	}

	@Override
	public Vehicle2 I4() {
		return currency;
	}

	@Override
	public void e2(Vehicle2 currency) {
		this.currency = currency;
	}

	@Override
	public RealmList v1() {
		return readings;
	}

	@Override
	public void t0(RealmList readings) {
		this.readings = readings;
	}

	@Override
	public Long p0() {
		return durationSeconds;
	}

	@Override
	public void R4(Long durationSeconds) {
		this.durationSeconds = durationSeconds;
	}

	@Override
	public Double M1() {
		return batteryVoltage;
	}

	@Override
	public void a9(Double batteryVoltage) {
		this.batteryVoltage = batteryVoltage;
	}
}
