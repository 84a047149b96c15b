/*
 * Holds a file entry (document id, version and file name) as a Realm object, built from a JSON
 * object whose "id", "version" and "file" keys are all required.
 */
package app.vehicle3;

import io.realm.RealmObject;
import io.realm.app_vehicle3_FileRecordRealmProxyInterface;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

public class FileRecord extends RealmObject implements app_vehicle3_FileRecordRealmProxyInterface {
	
	public Integer version;
	public String fileName;

	public Integer getVersion() {
		return realmGet$version();
	}

	public String getFileName() {
		return realmGet$fileName();
	}
	/**
	 * Set only from the JSON "id" key, and read only through realmGet$documentId.
	 */
	private String documentId;
	
	public FileRecord(){}
	
	@SneakyThrows
	public FileRecord(JSONObject json){
		try {
			this.realmSet$documentId(json.getString("id"));
			this.realmSet$version(json.getInt("version"));
			this.realmSet$fileName(json.getString("file"));
		} catch (JSONException e) {
			throw e;
		}
	}

	@Override
	public String realmGet$fileName() {
		return fileName;
	}

	@Override
	public void realmSet$version(Integer version) {
		this.version = version;
	}

	@Override
	public Integer realmGet$version() {
		return version;
	}

	@Override
	public void realmSet$fileName(String value) {
		this.fileName = value;
	}

	@Override
	public String realmGet$documentId() {
		return documentId;
	}

	@Override
	public void realmSet$documentId(String value) {
		this.documentId = value;
	}

}
