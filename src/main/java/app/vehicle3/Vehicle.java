/*
 * Holds one recorded trip session as a Realm object, with times, fuel and distance figures, start
 * and end SyncInfo locations, three tag lists keyed by TagType, sensor readings and a linked
 * Vehicle2. applyScanResult fills most fields from a TripDetails2 and derives adjusted fuel, an
 * efficiency percentage and an average from them. The status checks isReadyForUpload,
 * isCompleteTrip and isUnprocessed combine the flag, deviceModel and faultCount with two lookups.
 * Each lookup resolves a service from ServiceLocator and queries it with this trip's id.
 */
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
import io.realm.app_vehicle3_VehicleRealmProxyInterface;

import java.util.Date;
import java.util.TimeZone;

/**
 * Legacy Realm model for one recorded vehicle session. State is read and written through the app_vehicle3_VehicleRealmProxyInterface
 * accessors, which Realm overrides on managed instances, so direct field access there would bypass
 * stored values.
 */
@Deprecated
public class Vehicle extends RealmObject implements app_vehicle3_VehicleRealmProxyInterface<SyncInfo, Vehicle2> {

	/**
	 * Each call resolves TripDurationUseCase from ServiceLocator and queries by the trip's id. The checks
	 * below may call this several times per evaluation.
	 */
	private Long countMatches(){
		TripDurationUseCase useCase = ServiceLocator.getService(TripDurationUseCase.class);
		return OperationEntityExtensionKt.getTripDetailsCount(getTripId(), useCase);
	}

	/**
	 * Resolves TripMapsRepository from ServiceLocator on every call and returns hasIxdaVex for
	 * getTripId(), which stays null until setTripId has run.
	 */
	private boolean checkVinValid(){
		TripMapsRepository repository = ServiceLocator.getService(TripMapsRepository.class);
		return repository.hasIxdaVex(getTripId());
	}

	/**
	 * Returns the stored list itself, so changes to the result change this object's tags. A
	 * category that no case matches returns null, and a null category throws NullPointerException
	 * at the switch.
	 */
	public RealmList<Customer> getItemsByCategory(TagType category){
		switch(category){
			case GENERAL:
				return realmGet$generalItems();
			case BUSINESS_PURPOSE:
				return realmGet$businessPurposeItems();
			case BUSINESS_CLIENT:
				return realmGet$businessClientItems();
		}
		return null;
	}

	/**
	 * The contains check keeps each list free of duplicates, though one item may sit in several
	 * lists. It needs the lists to be non-null, as the constructor leaves them; a category that no
	 * case matches does nothing.
	 */
	public void addItem(Customer item, TagType category){
		switch(category){
			case GENERAL:
				if(!realmGet$generalItems().contains(item)){
					realmGet$generalItems().add(item);
				}
				break;
			case BUSINESS_PURPOSE:
				if(!realmGet$businessPurposeItems().contains(item)){
					realmGet$businessPurposeItems().add(item);
				}
				break;
			case BUSINESS_CLIENT:
				if(!realmGet$businessClientItems().contains(item)){
					realmGet$businessClientItems().add(item);
				}
				break;
		}
	}

	/**
	 * List.remove(Object) drops only the first equal element; an item not in the list leaves the
	 * list unchanged.
	 */
	public void removeItem(Customer item, TagType category){
		switch(category){
			case GENERAL:
				realmGet$generalItems().remove(item);
				break;
			case BUSINESS_PURPOSE:
				realmGet$businessPurposeItems().remove(item);
				break;
			case BUSINESS_CLIENT:
				realmGet$businessClientItems().remove(item);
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
	/**
	 * Stored under the column timestampStart, but applyScanResult writes result.endTime here.
	 */
	@RealmField("timestampStart")
	public Date startTime;
	/**
	 * Stored under timestampEnd; applyScanResult writes result.startTime here, and
	 * getTimestampStart returns it.
	 */
	@RealmField("timestampEnd")
	public Date endTime;
	public Double efficiencyPercent;
	public Double distance;
	public Double totalDistance;
	/**
	 * applyScanResult fills synced from result.isComplete and connected from result.isIdling.
	 */
	public Boolean synced;
	/**
	 * applyScanResult stores result.idleSeconds here.
	 */
	public Integer cylinders;
	public Boolean connected;
	public Double engineLoad;
	public Double temperature;
	/**
	 * Holds result.tripDistance after applyScanResult; isReadyForUpload and isUnprocessed both
	 * test it.
	 */
	public Integer faultCount;
	public Integer gear;
	public Double fuelPrice;
	/**
	 * Private and nullable. isFlagged reads null as false, but isReadyForUpload also checks
	 * realmGet$flagged() against null, so null and false can give different results there.
	 */
	private Boolean flagged;
	public String appVersion;
	/**
	 * applyScanResult sets this to the device's default zone when it runs, not to a value from the
	 * result; endTimeZoneId is a separate field.
	 */
	public String timeZoneId;
	/**
	 * Named currency, but holds the Vehicle2 that setVehicle stores; applyScanResult reads its
	 * getFuelTrimMult.
	 */
	public Vehicle2 currency;
	public String vehicleName;
	public Double batteryVoltage;
	/** The trip's number on its dongle (its index among the vehicle's trips), stored as tripIndex. */
	@RealmField("tripIndex")
	public Long durationSeconds;
	/**
	 * hasStartLocation counts this as present only when it and both its coordinates are non-null.
	 */
	public SyncInfo startLocation;
	public SyncInfo endLocation;

	/**
	 * The three tag lists, one per TagType case, each created empty by the constructor.
	 */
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
		realmSet$currency(vehicle);
	}

	/** The trip's events as the trip records them, in the readings list (made when first read). */
	public RealmList<SensorSample> getTripEvents() {
		// Unlike getReadings, which may return null, this always returns a list. Creating it is a
		// write through realmSet$readings, which Realm allows on a managed object only inside a
		// write transaction.
		if (realmGet$readings() == null) {
			realmSet$readings(new RealmList<SensorSample>());
		}
		return realmGet$readings();
	}

	public Integer getTripIndex() {
		// intValue keeps only the low 32 bits, so a stored value above Integer.MAX_VALUE comes
		// back changed; 7L returns 7, and null returns null.
		return realmGet$durationSeconds() == null ? null : realmGet$durationSeconds().intValue();
	}

	public void setTripIndex(Integer tripIndex) {
		// Writes the same field as setDurationSeconds, so either call replaces the other's value.
		realmSet$durationSeconds(tripIndex == null ? null : tripIndex.longValue());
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
		return realmGet$vehicleId();
	}

	public void setVehicleId(String vehicleId) {
		realmSet$vehicleId(vehicleId);
	}

	public String getLabel() {
		return realmGet$label();
	}

	public void setLabel(String label) {
		realmSet$label(label);
	}

	public String getVin() {
		return realmGet$vin();
	}

	public void setVin(String vin) {
		realmSet$vin(vin);
	}

	public String getDeviceModel() {
		return realmGet$deviceModel();
	}

	public void setDeviceModel(String deviceModel) {
		realmSet$deviceModel(deviceModel);
	}

	public Double getFuelUsed() {
		return realmGet$fuelUsed();
	}

	public void setFuelUsed(Double fuelUsed) {
		realmSet$fuelUsed(fuelUsed);
	}

	public Double getAverageFuel() {
		return realmGet$averageFuel();
	}

	public void setAverageFuel(Double averageFuel) {
		realmSet$averageFuel(averageFuel);
	}

	public Double getFuelRate() {
		return realmGet$fuelRate();
	}

	public void setFuelRate(Double fuelRate) {
		realmSet$fuelRate(fuelRate);
	}

	public Double getAdjustedFuel() {
		return realmGet$adjustedFuel();
	}

	public void setAdjustedFuel(Double adjustedFuel) {
		realmSet$adjustedFuel(adjustedFuel);
	}

	public Date getStartTime() {
		return realmGet$startTime();
	}

	public void setStartTime(Date startTime) {
		realmSet$startTime(startTime);
	}

	public Date getEndTime() {
		return realmGet$endTime();
	}

	public void setEndTime(Date endTime) {
		realmSet$endTime(endTime);
	}

	public Double getEfficiencyPercent() {
		return realmGet$efficiencyPercent();
	}

	public void setEfficiencyPercent(Double efficiencyPercent) {
		realmSet$efficiencyPercent(efficiencyPercent);
	}

	public Double getDistance() {
		return realmGet$distance();
	}

	public void setDistance(Double distance) {
		realmSet$distance(distance);
	}

	public Double getTotalDistance() {
		return realmGet$totalDistance();
	}

	public void setTotalDistance(Double totalDistance) {
		realmSet$totalDistance(totalDistance);
	}

	public Boolean getSynced() {
		return realmGet$synced();
	}

	public void setSynced(Boolean synced) {
		realmSet$synced(synced);
	}

	public Integer getCylinders() {
		return realmGet$cylinders();
	}

	public void setCylinders(Integer cylinders) {
		realmSet$cylinders(cylinders);
	}

	public Boolean getConnected() {
		return realmGet$connected();
	}

	public void setConnected(Boolean connected) {
		realmSet$connected(connected);
	}

	public Double getEngineLoad() {
		return realmGet$engineLoad();
	}

	public void setEngineLoad(Double engineLoad) {
		realmSet$engineLoad(engineLoad);
	}

	public Double getTemperature() {
		return realmGet$temperature();
	}

	public void setTemperature(Double temperature) {
		realmSet$temperature(temperature);
	}

	public Integer getFaultCount() {
		return realmGet$faultCount();
	}

	public void setFaultCount(Integer faultCount) {
		realmSet$faultCount(faultCount);
	}

	public Integer getGear() {
		return realmGet$gear();
	}

	public void setGear(Integer gear) {
		realmSet$gear(gear);
	}

	public Double getFuelPrice() {
		return realmGet$fuelPrice();
	}

	public void setFuelPrice(Double fuelPrice) {
		realmSet$fuelPrice(fuelPrice);
	}

	public String getAppVersion() {
		return realmGet$appVersion();
	}

	public void setAppVersion(String appVersion) {
		realmSet$appVersion(appVersion);
	}

	public String getTimeZoneId() {
		return realmGet$timeZoneId();
	}

	public void setTimeZoneId(String timeZoneId) {
		realmSet$timeZoneId(timeZoneId);
	}

	public String getVehicleName() {
		return realmGet$vehicleName();
	}

	public void setVehicleName(String vehicleName) {
		realmSet$vehicleName(vehicleName);
	}

	public Double getBatteryVoltage() {
		return realmGet$batteryVoltage();
	}

	public void setBatteryVoltage(Double batteryVoltage) {
		realmSet$batteryVoltage(batteryVoltage);
	}

	public Long getDurationSeconds() {
		return realmGet$durationSeconds();
	}

	public void setDurationSeconds(Long durationSeconds) {
		realmSet$durationSeconds(durationSeconds);
	}

	public SyncInfo getStartLocation() {
		return realmGet$startLocation();
	}

	public void setStartLocation(SyncInfo startLocation) {
		realmSet$startLocation(startLocation);
	}

	public SyncInfo getEndLocation() {
		return realmGet$endLocation();
	}

	public void setEndLocation(SyncInfo endLocation) {
		realmSet$endLocation(endLocation);
	}

	/**
	 * Returns the readings field as stored, which is null until getTripEvents or realmSet$readings
	 * creates a list.
	 */
	public RealmList<SensorSample> getReadings() {
		return realmGet$readings();
	}

	/**
	 * Returns what setVehicle stored; it must be set before applyScanResult for fuel to be scaled
	 * by its trim multiplier.
	 */
	public Vehicle2 getCurrency() {
		return realmGet$currency();
	}

	@Override
	public RealmList realmGet$businessPurposeItems() {
		return businessPurposeItems;
	}

	@Override
	public void realmSet$businessPurposeItems(RealmList businessPurposeItems) {
		this.businessPurposeItems = businessPurposeItems;
	}

	@Override
	public RealmList realmGet$businessClientItems() {
		return businessClientItems;
	}

	@Override
	public void realmSet$businessClientItems(RealmList businessClientItems) {
		this.businessClientItems = businessClientItems;
	}

	@Override
	public RealmList realmGet$generalItems() {
		return generalItems;
	}

	@Override
	public void realmSet$generalItems(RealmList generalItems) {
		this.generalItems = generalItems;
	}

	@Override
	public String realmGet$label() {
		return label;
	}

	@Override
	public void realmSet$label(String label) {
		this.label = label;
	}

	@Override
	public Double realmGet$fuelPrice() {
		return fuelPrice;
	}

	@Override
	public void realmSet$fuelPrice(Double fuelPrice) {
		this.fuelPrice = fuelPrice;
	}

	/**
	 * The constructor creates neither trips nor readings, so both start null.
	 */
	@Deprecated
	public RealmList<Trip> trips;
	public RealmList<SensorSample> readings;

	/**
	 * Creating the tag lists here lets addItem and removeItem call list methods without a null
	 * check.
	 */
	public Vehicle(){
		realmSet$generalItems(new RealmList<Customer>());
		realmSet$businessPurposeItems(new RealmList<Customer>());
		realmSet$businessClientItems(new RealmList<Customer>());
	}

	/**
	 * The trip's id, its start time and its tag lists by kind (general, business purpose, business
	 * client), under the names the trip code reads them by.
	 */
	public String getTripId() { return tripId; }

	/** The trip's id, as the migrations name it. */
	public String getId() { return getTripId(); }

	/**
	 * Reads endTime, which applyScanResult fills from result.startTime, so this returns the scan's
	 * start.
	 */
	public Date getTimestampStart() { return realmGet$endTime(); }

	public RealmList<Customer> getTags() { return realmGet$generalItems(); }

	public RealmList<Customer> getPurposeTags() { return realmGet$businessPurposeItems(); }

	public RealmList<Customer> getBusinessTags() { return realmGet$businessClientItems(); }

	/**
	 * A null flag reads as false; realmGet$flagged() is called twice, once to test it and once to
	 * unbox it.
	 */
	public boolean isFlagged(){
		if( realmGet$flagged()!=null){
			return realmGet$flagged();
		}else {
			return false;
		}
	}

	/**
	 * The boolean argument is boxed, so the stored flag is never null afterward and the
	 * realmGet$flagged()!=null test in isReadyForUpload passes.
	 */
	public void updateFlag(boolean flag){
		realmSet$flagged(flag);
	}

	/**
	 * Order matters here. realmSet$distance must run before the final division reads it back, both
	 * time setters must run before the time difference, and the linked Vehicle2 must be set
	 * beforehand for the fuel scaling to apply.
	 */
	public void applyScanResult(TripDetails2 result) {
		realmSet$endTime(result.startTime.toDate());
		realmSet$durationSeconds(result.durationSeconds);
		realmSet$startTime(result.endTime.toDate());
		// The device's default zone at the time of the call, not a value from the result.
		realmSet$timeZoneId(TimeZone.getDefault().getID());
		// The app version comes from the versionInfo of VehicleConnectionManager.getInstance().
		realmSet$appVersion(VehicleConnectionManager.getInstance().versionInfo.version);
		// faultCount receives result.tripDistance. isUnprocessed then needs it to be null or above
		// zero, and isReadyForUpload accepts any non-null value when the flag is also non-null.
		realmSet$faultCount(result.tripDistance);
		realmSet$synced(result.isComplete);
		realmSet$connected(result.isIdling);
		realmSet$cylinders(result.idleSeconds);
		// deviceModel is what all three status checks test first, so a null driverName leaves the
		// trip unprocessed and neither ready nor complete.
		realmSet$deviceModel(result.driverName);
		// maxSpeed is stored as distance and also divides fuelUsed for efficiencyPercent below.
		realmSet$distance(result.maxSpeed);
		// fuelRate receives result.fuelUsed, and adjustedFuel below starts from the same value.
		realmSet$fuelRate(result.fuelUsed);
		// When realmGet$currency() and its fuelTrimMult are both present, fuelUsed is scaled, e.g. 4.0 times 1.5
		// gives 6.0. Otherwise it is stored unscaled.
		realmSet$adjustedFuel(realmGet$currency() != null && realmGet$currency().getFuelTrimMult() != null ?
				result.fuelUsed * realmGet$currency().getFuelTrimMult().doubleValue() :
				result.fuelUsed);
		// engineLoad receives result.fuelRate.
		realmSet$engineLoad(result.fuelRate);
		double maxSpeed = result.maxSpeed;
		// fuelUsed 4.0 with maxSpeed 50 gives 4.0 * 100 / 50 = 8.0; a zero or negative maxSpeed
		// stores 999.0 instead of dividing.
		if (maxSpeed > 0) {
			realmSet$efficiencyPercent((result.fuelUsed * 100.0) / maxSpeed);
		} else {
			realmSet$efficiencyPercent(999.0);
		}
		// realmSet$endTime above stores result.startTime into endTime and realmSet$startTime stores result.endTime into
		// startTime, so realmGet$startTime() minus realmGet$endTime() is result.endTime minus result.startTime. The cast
		// truncates to whole seconds, so a gap under one second, or a negative gap, stores 0.0.
		long timeInS = (long)((realmGet$startTime().getTime() - realmGet$endTime().getTime()) / 1000.0);
		// Only a positive whole-second gap is divided by; a gap of 0 stores 0.0 rather than
		// dividing by zero.
		if (timeInS > 0) {
			// realmGet$distance() returns what realmSet$distance stored above, so realmSet$distance must run before this. For example, realmGet$distance() of 60
			// with timeInS of 7200 (2.0 hours) gives 30.0.
			realmSet$fuelUsed(realmGet$distance() / (timeInS/3600.0));
		} else {
			realmSet$fuelUsed(0.0);
		}
	}

	@Override
	public String realmGet$vehicleId() {
		return vehicleId;
	}

	@Override
	public void realmSet$vehicleId(String vehicleId) {
		this.vehicleId = vehicleId;
	}

	@Override
	public String realmGet$vin() {
		return vin;
	}

	@Override
	public void realmSet$vin(String vin) {
		this.vin = vin;
	}

	@Override
	public String realmGet$vehicleName() {
		return vehicleName;
	}

	@Override
	public void realmSet$vehicleName(String vehicleName) {
		this.vehicleName = vehicleName;
	}

	@Override
	public Double realmGet$totalDistance() {
		return totalDistance;
	}

	@Override
	public void realmSet$totalDistance(Double totalDistance) {
		this.totalDistance = totalDistance;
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
	public Double realmGet$fuelUsed() {
		return fuelUsed;
	}

	@Override
	public void realmSet$fuelUsed(Double fuelUsed) {
		this.fuelUsed = fuelUsed;
	}

	@Override
	public Double realmGet$fuelRate() {
		return fuelRate;
	}

	@Override
	public void realmSet$fuelRate(Double fuelRate) {
		this.fuelRate = fuelRate;
	}

	@Override
	public Double realmGet$adjustedFuel() {
		return adjustedFuel;
	}

	@Override
	public void realmSet$adjustedFuel(Double adjustedFuel) {
		this.adjustedFuel = adjustedFuel;
	}

	@Override
	public Double realmGet$efficiencyPercent() {
		return efficiencyPercent;
	}

	@Override
	public void realmSet$efficiencyPercent(Double efficiencyPercent) {
		this.efficiencyPercent = efficiencyPercent;
	}

	@Override
	public Boolean realmGet$synced() {
		return synced;
	}

	@Override
	public void realmSet$synced(Boolean synced) {
		this.synced = synced;
	}

	@Override
	public Integer realmGet$cylinders() {
		return cylinders;
	}

	@Override
	public void realmSet$cylinders(Integer cylinders) {
		this.cylinders = cylinders;
	}

	@Override
	public Boolean realmGet$connected() {
		return connected;
	}

	@Override
	public void realmSet$connected(Boolean connected) {
		this.connected = connected;
	}

	@Override
	public Double realmGet$engineLoad() {
		return engineLoad;
	}

	@Override
	public void realmSet$engineLoad(Double engineLoad) {
		this.engineLoad = engineLoad;
	}

	@Override
	public Double realmGet$temperature() {
		return temperature;
	}

	@Override
	public void realmSet$temperature(Double temperature) {
		this.temperature = temperature;
	}

	@Override
	public Integer realmGet$faultCount() {
		return faultCount;
	}

	@Override
	public void realmSet$faultCount(Integer faultCount) {
		this.faultCount = faultCount;
	}

	@Override
	public Integer realmGet$gear() {
		return gear;
	}

	@Override
	public void realmSet$gear(Integer gear) {
		this.gear = gear;
	}

	@Override
	public SyncInfo realmGet$startLocation() {
		return startLocation;
	}

	@Override
	public void realmSet$startLocation(SyncInfo startLocation) {
		this.startLocation = startLocation;
	}

	/**
	 * Needs the SyncInfo and both its coordinates; if either is missing, the location counts as
	 * absent.
	 */
	public boolean hasStartLocation(){
		return realmGet$startLocation() != null && realmGet$startLocation().getLatitude() != null && realmGet$startLocation().getLongitude() !=null;
	}

	@Override
	public SyncInfo realmGet$endLocation() {
		return endLocation;
	}

	@Override
	public void realmSet$endLocation(SyncInfo endLocation) {
		this.endLocation = endLocation;
	}

	/**
	 * Same rule as hasStartLocation: the SyncInfo and both its coordinates must be non-null.
	 */
	public boolean hasEndLocation(){
		return realmGet$endLocation() != null && realmGet$endLocation().getLatitude() != null && realmGet$endLocation().getLongitude() !=null;
	}

	@Override
	public Double realmGet$averageFuel() {
		return averageFuel;
	}

	@Override
	public void realmSet$averageFuel(Double averageFuel) {
		this.averageFuel = averageFuel;
	}

	@Override
	public Date realmGet$startTime() {
		return startTime;
	}

	@Override
	public void realmSet$startTime(Date startTime) {
		this.startTime = startTime;
	}

	@Override
	public Date realmGet$endTime() {
		return endTime;
	}

	@Override
	public void realmSet$endTime(Date endTime) {
		this.endTime = endTime;
	}

	/**
	 * Requires realmGet$deviceModel() and no flag, plus either a count or map match, or both realmGet$flagged() and realmGet$faultCount() set.
	 * checkVinValid runs only when the count is zero.
	 */
	public boolean isReadyForUpload(){
		// Since !isFlagged requires the flag to be null or false, the second alternative holds
		// only for a stored false with any non-null faultCount. For example, flag false and
		// faultCount 0 pass even when both lookups fail. With the flag null, one lookup must
		// succeed. countMatches runs whenever deviceModel is set and the flag is not true.
		return (( realmGet$deviceModel()!=null) && (!isFlagged()) &&
				((countMatches() >0 || checkVinValid()) || ((realmGet$flagged()!=null) && realmGet$faultCount() !=null)));
	}

	/**
	 * Requires isFlagged() to be true, the opposite of isReadyForUpload, so no trip is both ready
	 * and complete. The lookups run before the flag is read, so countMatches runs whenever
	 * deviceModel is set.
	 */
	public boolean isCompleteTrip(){
		return  (realmGet$deviceModel()!=null) &&
				(countMatches() >0 || checkVinValid() ) && isFlagged();
	}

	/**
	 * Suppose deviceModel is set, both lookups fail, the flag is false and faultCount is 0. This
	 * returns false, because 0 is not above zero, while isReadyForUpload returns true.
	 */
	public boolean isUnprocessed(){
		// A null realmGet$deviceModel() alone makes this true. Otherwise it needs no count or map match, realmGet$faultCount() null
		// or above zero, and no flag.
		return realmGet$deviceModel()==null || ( (countMatches()==0 && checkVinValid()==false) && (realmGet$faultCount()==null || realmGet$faultCount()>0) && !isFlagged() );
	}

	@Override
	public String realmGet$deviceModel() {
		return deviceModel;
	}

	@Override
	public void realmSet$deviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	/**
	 * Returns a fixed string, independent of the appVersion field that applyScanResult fills.
	 */
	public String getClientInfo(){
		return "Android, 2.3.1.600";
	}

	@Override
	public Boolean realmGet$flagged() {
		return flagged;
	}

	@Override
	public void realmSet$flagged(Boolean flagged) {
		this.flagged = flagged;
	}

	@Override
	public RealmList realmGet$trips() {
		return trips;
	}

	@Override
	public void realmSet$trips(RealmList trips) {
		this.trips = trips;
	}

	@Override
	public String realmGet$appVersion() {
		return appVersion;
	}

	@Override
	public void realmSet$appVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	@Override
	public void realmSet$timeZoneId(String timeZoneId) {
		this.timeZoneId = timeZoneId;
	}

	@Override
	public String realmGet$timeZoneId() {
		return timeZoneId;
	}

	@Override
	public Vehicle2 realmGet$currency() {
		return currency;
	}

	@Override
	public void realmSet$currency(Vehicle2 currency) {
		this.currency = currency;
	}

	@Override
	public RealmList realmGet$readings() {
		return readings;
	}

	@Override
	public void realmSet$readings(RealmList readings) {
		this.readings = readings;
	}

	/**
	 * Backs both getDurationSeconds and getTripIndex, stored under the column tripIndex.
	 */
	@Override
	public Long realmGet$durationSeconds() {
		return durationSeconds;
	}

	@Override
	public void realmSet$durationSeconds(Long durationSeconds) {
		this.durationSeconds = durationSeconds;
	}

	@Override
	public Double realmGet$batteryVoltage() {
		return batteryVoltage;
	}

	@Override
	public void realmSet$batteryVoltage(Double batteryVoltage) {
		this.batteryVoltage = batteryVoltage;
	}
}
