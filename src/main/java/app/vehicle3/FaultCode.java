package app.vehicle3;

import android.graphics.Color;

import app.concurrent.LogEntry;
import app.concurrent.LogReporter;
import logging.Logger2;

import io.realm.RealmObject;
import io.realm.v1_2;

import org.json.JSONException;
import org.json.JSONObject;

public class FaultCode extends RealmObject implements v1_2 {
	
	public String code;
	public String detail;
	public String name;
	public String system;
	public Integer urgency;
	public Integer severity;

	public FaultCode(){
	}
	
	/**
	 * JSON keys differ from field names: "description" fills detail and "naming" fills name.
	 * isNull is true for a missing key as well as for JSON null, so either leaves the field null.
	 * A JSONException is logged and reported, and the keys after the failing one are skipped while
	 * earlier ones stay set.
	 */
	public FaultCode(JSONObject json){
		try {
			if (!json.isNull("code")) this.W(json.getString("code"));
			if (!json.isNull("description")) this.D6(json.getString("description"));
			if (!json.isNull("naming")) this.n9(json.getString("naming"));
			if (!json.isNull("system")) this.z7(json.getString("system"));
			if (!json.isNull("severity")) this.P3(json.getInt("severity"));
			if (!json.isNull("urgency")) this.K2(json.getInt("urgency"));
		} catch (JSONException e) {
			Logger2.error(e);
			LogReporter.getInstance().post(LogEntry.forAndroid(e.toString(), "info", "ERROR"));
		}
	}
	
	@Override
	public String R() {
		return code;
	}

	@Override
	public String r9() {
		return system;
	}

	@Override
	public String x5() {
		return name;
	}

	@Override
	public String H7() {
		return detail;
	}

	@Override
	public Integer V3() {
		return severity;
	}

	@Override
	public Integer C8() {
		return urgency;
	}

	@Override
	public void W(String code) {
		this.code = code;
	}

	@Override
	public void z7(String system) {
		this.system = system;
	}

	@Override
	public void n9(String name) {
		this.name = name;
	}

	@Override
	public void D6(String detail) {
		this.detail = detail;
	}

	@Override
	public void P3(Integer severity) {
		this.severity = severity;
	}

	@Override
	public void K2(Integer urgency) {
		this.urgency = urgency;
	}

	/**
	 * The leading newline separates this from the urgency text in getDescriptionText. 3 and 4
	 * share one message, and any value outside 1 to 4 gets the default.
	 */
	private String getSeverityAdvice(){
		if(V3()==null) return "";
		switch(V3()){
			case 1: return "\nRisk of crash or severe mechanical failure";
			case 2: return "\nRisk of breakdown or engine failure";
			case 3:
			case 4: return "\nReduced performance and efficiency";
			default: return "\nSuperficial problem";
		}
	}

	private String getUrgencyAdvice(){
		if(C8()==null) return "";
		switch(C8()){
			case 1: return "Immediate action required";
			case 2: return "Resolve as soon as possible";
			case 3: return "Resolve within 1000 km";
			case 4: return "Resolve within 2000 km";
			default: return "Resolve at next service / inspection";
		}
	}




	/**
	 * Both values must be present, or the default tint is returned, even though getPriority treats
	 * a null as 5 and may still return 1. The checks for 2 or 1 run first and win over 4 or 3.
	 */
	public int getSeverityColor() {
		if((C8()!=null) && (V3() !=null)) {
			if (C8() == 2 || V3() == 1) {
				return Color.argb(30, 254, 40, 102);
			} else if (C8() == 4 || V3() == 3) {
				return Color.argb(30, 255, 130, 0);
			}
		}
		return Color.argb(30, 0, 147, 220);
	}

	public String getNameForDisplay(){
		return x5() != null ? x5() : "Unknown error" ;
	}

	public String getDetailForDisplay(){
		String label = "Unfortunately we cannot provide any further information on this error";
		 if(H7()==null){
		 	// A name equal to "ISO/SAE reserved" is not shown as detail; the fixed sentence is
		 	// used instead.
		 	if(x5()!=null && !x5().equals("ISO/SAE reserved")) label = x5();
		 }else{
			label = H7();
		 }

		 return label;
	}

	public String getDescriptionText(){

		return getUrgencyAdvice() + getSeverityAdvice();
	}

	public int getPriority(){
		if((getUrgencyLevel() == 2) || (getSeverityLevel() == 1)) return 1;
		if((getUrgencyLevel() == 4) || (getSeverityLevel() == 3)) return 2;
		return 3;
	}

	/**
	 * A null severity reads as 5, which falls into the default branches.
	 */
	public int getSeverityLevel(){
		return V3() != null ? V3() : 5;
	}

	public int getUrgencyLevel(){
		return C8() != null ? C8() : 5;
	}

	/** The code, such as P0301. */
	public String getCode() {
		return R();
	}

	public void setCode(String code) {
		W(code);
	}
}
