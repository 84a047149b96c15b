package app.vehicle3;

import io.realm.RealmObject;
import io.realm.x1_2;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

public class FileRecord extends RealmObject implements x1_2 {
	
	public Integer version;
	public String fileName;

	public Integer getVersion() {
		return W2();
	}

	public String getFileName() {
		return I0();
	}
	private String documentId;
	
	public FileRecord(){}
	
	@SneakyThrows
	public FileRecord(JSONObject json){
		try {
			this.f(json.getString("id"));
			this.R0(json.getInt("version"));
			this.a4(json.getString("file"));
		} catch (JSONException e) {
			throw e;
		}
	}

	@Override
	public String I0() {
		return fileName;
	}

	@Override
	public void R0(Integer version) {
		this.version = version;
	}

	@Override
	public Integer W2() {
		return version;
	}

	@Override
	public void a4(String value) {
		this.fileName = value;
	}

	@Override
	public String e() {
		return documentId;
	}

	@Override
	public void f(String value) {
		this.documentId = value;
	}

}
