/*
 * Holds one diagnostic trouble code as a Realm object, filled from a JSON object and turned into
 * advice text, a tint and a priority for display. Everything derived comes from the urgency and
 * severity numbers. Two private switches build the advice text, getSeverityColor and getPriority
 * apply the same thresholds, and the level getters map a missing number to 5, which lands in every
 * default branch.
 */
package app.vehicle3;

import android.graphics.Color;

import app.concurrent.LogEntry;
import app.concurrent.LogReporter;
import logging.Logger2;

import io.realm.RealmObject;
import io.realm.app_vehicle3_FaultCodeRealmProxyInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class FaultCode extends RealmObject implements app_vehicle3_FaultCodeRealmProxyInterface {
	
	public String code;
	public String detail;
	public String name;
	public String system;
	public Integer urgency;
	public Integer severity;

	public FaultCode(){
	}
	
	/**
	 * Each key is copied only when JSONObject.isNull is false, which also covers a missing key, so
	 * absent keys leave fields null. The keys "description" and "naming" feed detail and name. If
	 * getInt throws on a non-numeric value, fields set before it are kept, later ones stay null,
	 * and the error is only logged and posted.
	 */
	public FaultCode(JSONObject json){
		try {
			if (!json.isNull("code")) this.realmSet$code(json.getString("code"));
			if (!json.isNull("description")) this.realmSet$detail(json.getString("description"));
			if (!json.isNull("naming")) this.realmSet$name(json.getString("naming"));
			if (!json.isNull("system")) this.realmSet$system(json.getString("system"));
			if (!json.isNull("severity")) this.realmSet$severity(json.getInt("severity"));
			if (!json.isNull("urgency")) this.realmSet$urgency(json.getInt("urgency"));
		} catch (JSONException e) {
			Logger2.error(e);
			LogReporter.getInstance().post(LogEntry.forAndroid(e.toString(), "info", "ERROR"));
		}
	}
	
	@Override
	public String realmGet$code() {
		return code;
	}

	@Override
	public String realmGet$system() {
		return system;
	}

	@Override
	public String realmGet$name() {
		return name;
	}

	@Override
	public String realmGet$detail() {
		return detail;
	}

	@Override
	public Integer realmGet$severity() {
		return severity;
	}

	@Override
	public Integer realmGet$urgency() {
		return urgency;
	}

	@Override
	public void realmSet$code(String code) {
		this.code = code;
	}

	@Override
	public void realmSet$system(String system) {
		this.system = system;
	}

	@Override
	public void realmSet$name(String name) {
		this.name = name;
	}

	@Override
	public void realmSet$detail(String detail) {
		this.detail = detail;
	}

	@Override
	public void realmSet$severity(Integer severity) {
		this.severity = severity;
	}

	@Override
	public void realmSet$urgency(Integer urgency) {
		this.urgency = urgency;
	}

	/**
	 * A null severity gives an empty string, 3 and 4 share one message, and any value outside 1 to
	 * 4 gets the default. The leading newline puts this on its own line after the urgency advice.
	 */
	private String getSeverityAdvice(){
		if(realmGet$severity()==null) return "";
		switch(realmGet$severity()){
			case 1: return "\nRisk of crash or severe mechanical failure";
			case 2: return "\nRisk of breakdown or engine failure";
			case 3:
			case 4: return "\nReduced performance and efficiency";
			default: return "\nSuperficial problem";
		}
	}

	/**
	 * A null urgency gives an empty string, so getDescriptionText then starts with the severity
	 * advice's newline; any value outside 1 to 4 falls to the default.
	 */
	private String getUrgencyAdvice(){
		if(realmGet$urgency()==null) return "";
		switch(realmGet$urgency()){
			case 1: return "Immediate action required";
			case 2: return "Resolve as soon as possible";
			case 3: return "Resolve within 1000 km";
			case 4: return "Resolve within 2000 km";
			default: return "Resolve at next service / inspection";
		}
	}




	/**
	 * Both numbers must be present, or the default tint is returned even for urgency 2 alone. The
	 * urgency-2-or-severity-1 test runs first, so urgency 4 with severity 1 gets the first tint;
	 * all three colors use alpha 30.
	 */
	public int getSeverityColor() {
		if((realmGet$urgency()!=null) && (realmGet$severity() !=null)) {
			if (realmGet$urgency() == 2 || realmGet$severity() == 1) {
				return Color.argb(30, 254, 40, 102);
			} else if (realmGet$urgency() == 4 || realmGet$severity() == 3) {
				return Color.argb(30, 255, 130, 0);
			}
		}
		return Color.argb(30, 0, 147, 220);
	}

	public String getNameForDisplay(){
		return realmGet$name() != null ? realmGet$name() : "Unknown error" ;
	}

	/**
	 * Falls back from detail to name, skipping a name equal to "ISO/SAE reserved", and then to the
	 * fixed sentence.
	 */
	public String getDetailForDisplay(){
		String label = "Unfortunately we cannot provide any further information on this error";
		 if(realmGet$detail()==null){
		 	if(realmGet$name()!=null && !realmGet$name().equals("ISO/SAE reserved")) label = realmGet$name();
		 }else{
			label = realmGet$detail();
		 }

		 return label;
	}

	public String getDescriptionText(){

		return getUrgencyAdvice() + getSeverityAdvice();
	}

	/**
	 * Uses the levels, where null becomes 5, so unlike getSeverityColor one missing number does
	 * not block a match: urgency null with severity 1 gives priority 1.
	 */
	public int getPriority(){
		if((getUrgencyLevel() == 2) || (getSeverityLevel() == 1)) return 1;
		if((getUrgencyLevel() == 4) || (getSeverityLevel() == 3)) return 2;
		return 3;
	}

	public int getSeverityLevel(){
		return realmGet$severity() != null ? realmGet$severity() : 5;
	}

	public int getUrgencyLevel(){
		return realmGet$urgency() != null ? realmGet$urgency() : 5;
	}

	/** The code, such as P0301. */
	public String getCode() {
		return realmGet$code();
	}

	public void setCode(String code) {
		realmSet$code(code);
	}
}
