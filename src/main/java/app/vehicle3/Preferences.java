/*
 * Stores settings as a Realm object in nine nullable Integer and eight nullable Boolean fields,
 * each with a realmGet$/realmSet$ pair. The reminder-named getters and setters at the end read and
 * write those same fields, so every reminder value shares its storage with one of the generic
 * settings. Those reminder methods touch the fields directly, not through the realmGet$/realmSet$
 * pairs.
 */
package app.vehicle3;

import io.realm.RealmObject;
import io.realm.app_vehicle3_PreferencesRealmProxyInterface;

public class Preferences extends RealmObject implements app_vehicle3_PreferencesRealmProxyInterface {

	/**
	 * Each realmGet$/realmSet$ pair here only reads or writes its field; on a managed instance
	 * Realm's proxy overrides them to reach the stored value.
	 */
	@Override
	public Integer realmGet$distanceUnit() {
		return distanceUnit;
	}

	@Override
	public void realmSet$distanceUnit(Integer distanceUnit) {
		// distanceUnit is also what setServiceTimeMonths writes and getServiceMonths reads, so
		// changing one changes the other on the same object.
		this.distanceUnit = distanceUnit;
	}

	@Override
	public Integer realmGet$fuelUnit() {
		return fuelUnit;
	}

	@Override
	public void realmSet$fuelUnit(Integer fuelUnit) {
		this.fuelUnit = fuelUnit;
	}

	@Override
	public Integer realmGet$pressureUnit() {
		return pressureUnit;
	}

	@Override
	public void realmSet$pressureUnit(Integer pressureUnit) {
		// pressureUnit doubles as the insurance months, so writing a pressure unit here replaces
		// that value.
		this.pressureUnit = pressureUnit;
	}

	@Override
	public Integer realmGet$timeFormat() {
		return timeFormat;
	}

	@Override
	public void realmSet$timeFormat(Integer timeFormat) {
		this.timeFormat = timeFormat;
	}

	/**
	 * minRpm is the same field as the tyre rotation distance, so setRotationDistance and this
	 * setter overwrite each other.
	 */
	@Override
	public Integer realmGet$minRpm() {
		return minRpm;
	}

	@Override
	public void realmSet$minRpm(Integer minRpm) {
		this.minRpm = minRpm;
	}

	@Override
	public Integer realmGet$maxRpm() {
		return maxRpm;
	}

	@Override
	public void realmSet$maxRpm(Integer maxRpm) {
		this.maxRpm = maxRpm;
	}

	@Override
	public Integer realmGet$warningTemp() {
		return warningTemp;
	}

	@Override
	public void realmSet$warningTemp(Integer warningTemp) {
		// warningTemp is the value getServiceKms reads back.
		this.warningTemp = warningTemp;
	}

	@Override
	public Integer realmGet$brightness() {
		return brightness;
	}

	@Override
	public void realmSet$brightness(Integer brightness) {
		this.brightness = brightness;
	}

	@Override
	public Integer realmGet$volume() {
		return volume;
	}

	@Override
	public void realmSet$volume(Integer volume) {
		this.volume = volume;
	}

	@Override
	public Boolean realmGet$autoConnect() {
		return autoConnect;
	}

	@Override
	public void realmSet$autoConnect(Boolean autoConnect) {
		// autoConnect also decides isServiceEnabled; storing null here makes that read false.
		this.autoConnect = autoConnect;
	}

	@Override
	public Boolean realmGet$keepScreenOn() {
		return keepScreenOn;
	}

	@Override
	public void realmSet$keepScreenOn(Boolean keepScreenOn) {
		this.keepScreenOn = keepScreenOn;
	}

	@Override
	public Boolean realmGet$darkMode() {
		return darkMode;
	}

	@Override
	public void realmSet$darkMode(Boolean darkMode) {
		this.darkMode = darkMode;
	}

	@Override
	public Boolean realmGet$showTips() {
		return showTips;
	}

	@Override
	public void realmSet$showTips(Boolean showTips) {
		this.showTips = showTips;
	}

	@Override
	public Boolean realmGet$notifications() {
		return notifications;
	}

	@Override
	public void realmSet$notifications(Boolean notifications) {
		this.notifications = notifications;
	}

	@Override
	public Boolean realmGet$analytics() {
		return analytics;
	}

	@Override
	public void realmSet$analytics(Boolean analytics) {
		this.analytics = analytics;
	}

	@Override
	public Boolean realmGet$sounds() {
		return sounds;
	}

	@Override
	public void realmSet$sounds(Boolean sounds) {
		this.sounds = sounds;
	}

	@Override
	public Boolean realmGet$vibration() {
		return vibration;
	}

	@Override
	public void realmSet$vibration(Boolean vibration) {
		this.vibration = vibration;
	}

	/**
	 * All fields are boxed and start null. The months and kilometre getters pass null through
	 * unchanged, while each is...Enabled method turns null into false.
	 */
	public Integer distanceUnit;
	public Integer fuelUnit;
	public Integer pressureUnit;
	public Integer timeFormat;
	public Integer minRpm;
	public Integer maxRpm;
	public Integer warningTemp;
	public Integer brightness;
	public Integer volume;
	public Boolean autoConnect;
	/**
	 * keepScreenOn is the field isTyreRotationEnabled reads.
	 */
	public Boolean keepScreenOn;
	public Boolean darkMode;
	public Boolean showTips;
	public Boolean notifications;
	public Boolean analytics;
	public Boolean sounds;
	public Boolean vibration;

	/**
	 * Leaves every field null; no setting gets a default.
	 */
	public Preferences(){
	}

	/*
	 * The car-health settings under the names the reminders and RealmRepository use. Each reads or
	 * writes the stored field that RallaNexSettingsActivity shows for it: minRpm, maxRpm and
	 * warningTemp hold the tyre rotation, tyre condition and service distances; brightness,
	 * pressureUnit, timeFormat, distanceUnit, fuelUnit and volume the CTP insurance, insurance,
	 * registration, service, tyre pressure and roadworthiness months; showTips, darkMode,
	 * notifications, analytics, autoConnect, vibration, sounds and keepScreenOn whether the CTP
	 * insurance, insurance, registration, roadworthiness, service, tyre condition, tyre pressure
	 * and tyre rotation reminders are on (an unset switch reads as off).
	 */

	public Integer getTyreRotationKms() { return minRpm; }

	public Integer getTyreConditionKms() { return maxRpm; }

	public Integer getServiceKms() { return warningTemp; }

	public Integer getCtpInsuranceMonths() { return brightness; }

	/**
	 * Like the other months and kilometre getters, this may return null when the setting was never
	 * stored, so a caller that unboxes it must check first.
	 */
	public Integer getInsuranceMonths() { return pressureUnit; }

	public Integer getRegistrationMonths() { return timeFormat; }

	public Integer getServiceMonths() { return distanceUnit; }

	public Integer getTyrePressureMonths() { return fuelUnit; }

	public Integer getRoadWorthinessMonths() { return volume; }

	/**
	 * Boolean.TRUE.equals returns false for both null and FALSE, so a never-set showTips reads as
	 * disabled rather than throwing on unboxing.
	 */
	public boolean isCtpInsuranceEnabled() { return Boolean.TRUE.equals(showTips); }

	public boolean isInsuranceEnabled() { return Boolean.TRUE.equals(darkMode); }

	public boolean isRegistrationEnabled() { return Boolean.TRUE.equals(notifications); }

	public boolean isRoadWorthinessEnabled() { return Boolean.TRUE.equals(analytics); }

	public boolean isServiceEnabled() { return Boolean.TRUE.equals(autoConnect); }

	public boolean isTyreConditionEnabled() { return Boolean.TRUE.equals(vibration); }

	public boolean isTyrePressureEnabled() { return Boolean.TRUE.equals(sounds); }

	public boolean isTyreRotationEnabled() { return Boolean.TRUE.equals(keepScreenOn); }

	/**
	 * Any Integer is stored as given, including null or a negative number; nothing checks the
	 * range.
	 */
	public void setRotationDistance(Integer kms) { minRpm = kms; }

	public void setConditionDistance(Integer kms) { maxRpm = kms; }

	public void setServiceDistance(Integer kms) { warningTemp = kms; }

	public void setInsuranceCTPTimeMonths(Integer months) { brightness = months; }

	public void setInsuranceTimeMonths(Integer months) { pressureUnit = months; }

	public void setRegistrationTimeMonths(Integer months) { timeFormat = months; }

	public void setServiceTimeMonths(Integer months) { distanceUnit = months; }

	public void setPressureTimeMonths(Integer months) { fuelUnit = months; }

	public void setRoadWorthinessTimeMonths(Integer months) { volume = months; }

	/**
	 * Passing null clears the switch, which the matching is...Enabled method then reports as
	 * false.
	 */
	public void setInsuranceCTPEnabled(Boolean enabled) { showTips = enabled; }

	public void setInsuranceEnabled(Boolean enabled) { darkMode = enabled; }

	public void setRegistrationEnabled(Boolean enabled) { notifications = enabled; }

	public void setRoadWorthinessEnabled(Boolean enabled) { analytics = enabled; }

	public void setServiceEnabled(Boolean enabled) { autoConnect = enabled; }

	public void setTyreConditionEnabled(Boolean enabled) { vibration = enabled; }

	public void setTyrePressureEnabled(Boolean enabled) { sounds = enabled; }

	public void setTyreRotationEnabled(Boolean enabled) { keepScreenOn = enabled; }
}
