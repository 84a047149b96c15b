package app.vehicle3;

import io.realm.RealmObject;
import io.realm.t1_2;

/**
 * Realm model of user settings. Every field is a boxed Integer or Boolean, so an unset setting
 * reads as null and callers must choose their own default.
 */
public class Preferences extends RealmObject implements t1_2 {

	@Override
	public Integer f0() {
		return distanceUnit;
	}

	@Override
	public void o1(Integer distanceUnit) {
		this.distanceUnit = distanceUnit;
	}

	@Override
	public Integer P5() {
		return fuelUnit;
	}

	@Override
	public void z3(Integer fuelUnit) {
		this.fuelUnit = fuelUnit;
	}

	@Override
	public Integer E2() {
		return pressureUnit;
	}

	@Override
	public void J3(Integer pressureUnit) {
		this.pressureUnit = pressureUnit;
	}

	@Override
	public Integer V5() {
		return timeFormat;
	}

	@Override
	public void I5(Integer timeFormat) {
		this.timeFormat = timeFormat;
	}

	@Override
	public Integer C4() {
		return minRpm;
	}

	@Override
	public void S6(Integer minRpm) {
		this.minRpm = minRpm;
	}

	@Override
	public Integer G3() {
		return maxRpm;
	}

	@Override
	public void P4(Integer maxRpm) {
		this.maxRpm = maxRpm;
	}

	@Override
	public Integer J0() {
		return warningTemp;
	}

	@Override
	public void S4(Integer warningTemp) {
		this.warningTemp = warningTemp;
	}

	@Override
	public Integer E8() {
		return brightness;
	}

	@Override
	public void w9(Integer brightness) {
		this.brightness = brightness;
	}

	@Override
	public Integer J7() {
		return volume;
	}

	@Override
	public void C9(Integer volume) {
		this.volume = volume;
	}

	@Override
	public Boolean Z4() {
		return autoConnect;
	}

	@Override
	public void J1(Boolean autoConnect) {
		this.autoConnect = autoConnect;
	}

	@Override
	public Boolean m6() {
		return keepScreenOn;
	}

	@Override
	public void q5(Boolean keepScreenOn) {
		this.keepScreenOn = keepScreenOn;
	}

	@Override
	public Boolean a2() {
		return darkMode;
	}

	@Override
	public void J2(Boolean darkMode) {
		this.darkMode = darkMode;
	}

	@Override
	public Boolean M2() {
		return showTips;
	}

	@Override
	public void I9(Boolean showTips) {
		this.showTips = showTips;
	}

	@Override
	public Boolean B6() {
		return notifications;
	}

	@Override
	public void X6(Boolean notifications) {
		this.notifications = notifications;
	}

	@Override
	public Boolean k2() {
		return analytics;
	}

	@Override
	public void w6(Boolean analytics) {
		this.analytics = analytics;
	}

	@Override
	public Boolean j3() {
		return sounds;
	}

	@Override
	public void Y6(Boolean sounds) {
		this.sounds = sounds;
	}

	@Override
	public Boolean I7() {
		return vibration;
	}

	@Override
	public void a6(Boolean vibration) {
		this.vibration = vibration;
	}

	/**
	 * Unit and format settings are stored as integer codes. This class does not check them against
	 * any range.
	 */
	public Integer distanceUnit;
	public Integer fuelUnit;
	public Integer pressureUnit;
	public Integer timeFormat;
	public Integer minRpm;
	/**
	 * Stored independently of minRpm; nothing here keeps minRpm at or below maxRpm.
	 */
	public Integer maxRpm;
	public Integer warningTemp;
	public Integer brightness;
	public Integer volume;
	public Boolean autoConnect;
	public Boolean keepScreenOn;
	public Boolean darkMode;
	public Boolean showTips;
	public Boolean notifications;
	public Boolean analytics;
	public Boolean sounds;
	public Boolean vibration;

	/**
	 * Realm needs a public no-argument constructor. It sets nothing, so every field starts null.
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

	public Integer getInsuranceMonths() { return pressureUnit; }

	public Integer getRegistrationMonths() { return timeFormat; }

	public Integer getServiceMonths() { return distanceUnit; }

	public Integer getTyrePressureMonths() { return fuelUnit; }

	public Integer getRoadWorthinessMonths() { return volume; }

	public boolean isCtpInsuranceEnabled() { return Boolean.TRUE.equals(showTips); }

	public boolean isInsuranceEnabled() { return Boolean.TRUE.equals(darkMode); }

	public boolean isRegistrationEnabled() { return Boolean.TRUE.equals(notifications); }

	public boolean isRoadWorthinessEnabled() { return Boolean.TRUE.equals(analytics); }

	public boolean isServiceEnabled() { return Boolean.TRUE.equals(autoConnect); }

	public boolean isTyreConditionEnabled() { return Boolean.TRUE.equals(vibration); }

	public boolean isTyrePressureEnabled() { return Boolean.TRUE.equals(sounds); }

	public boolean isTyreRotationEnabled() { return Boolean.TRUE.equals(keepScreenOn); }

	public void setRotationDistance(Integer kms) { minRpm = kms; }

	public void setConditionDistance(Integer kms) { maxRpm = kms; }

	public void setServiceDistance(Integer kms) { warningTemp = kms; }

	public void setInsuranceCTPTimeMonths(Integer months) { brightness = months; }

	public void setInsuranceTimeMonths(Integer months) { pressureUnit = months; }

	public void setRegistrationTimeMonths(Integer months) { timeFormat = months; }

	public void setServiceTimeMonths(Integer months) { distanceUnit = months; }

	public void setPressureTimeMonths(Integer months) { fuelUnit = months; }

	public void setRoadWorthinessTimeMonths(Integer months) { volume = months; }

	public void setInsuranceCTPEnabled(Boolean enabled) { showTips = enabled; }

	public void setInsuranceEnabled(Boolean enabled) { darkMode = enabled; }

	public void setRegistrationEnabled(Boolean enabled) { notifications = enabled; }

	public void setRoadWorthinessEnabled(Boolean enabled) { analytics = enabled; }

	public void setServiceEnabled(Boolean enabled) { autoConnect = enabled; }

	public void setTyreConditionEnabled(Boolean enabled) { vibration = enabled; }

	public void setTyrePressureEnabled(Boolean enabled) { sounds = enabled; }

	public void setTyreRotationEnabled(Boolean enabled) { keepScreenOn = enabled; }
}
