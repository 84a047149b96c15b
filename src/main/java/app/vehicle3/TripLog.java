package app.vehicle3;

import app.datastore2.RealmRepository;
import app.user.User;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import user.current.CurrentUserResolver;

import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * A log the dongle keeps of the vehicle's battery (a "BatteryLog"): the dongle's log id and type,
 * the trips it counts, when it starts and the battery voltage in millivolts, for one vehicle. Sent
 * to the backend through the pending operations (TripLogJson).
 */
public class TripLog extends RealmObject {

    @PrimaryKey
    private String batteryLogId;
    private Integer logId;
    private Integer logType;
    private Integer tripCount;
    private Date startTime;
    private String vehicleId;
    private Integer milliVolts;

    public String getId() {
        return batteryLogId;
    }

    public String getBatteryLogId() {
        return batteryLogId;
    }

    public void setBatteryLogId(String batteryLogId) {
        this.batteryLogId = batteryLogId;
    }

    public Integer getLogId() {
        return logId;
    }

    public void setLogId(Integer logId) {
        this.logId = logId;
    }

    public Integer getLogType() {
        return logType;
    }

    public void setLogType(Integer logType) {
        this.logType = logType;
    }

    public Integer getTripCount() {
        return tripCount;
    }

    public void setTripCount(Integer tripCount) {
        this.tripCount = tripCount;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public Integer getMilliVolts() {
        return milliVolts;
    }

    public void setMilliVolts(Integer milliVolts) {
        this.milliVolts = milliVolts;
    }

    /**
     * Stores the logs the dongle sent (the entries of the list that are logs) for the signed-in
     * user's bonded vehicle, and queues each for the backend. Nothing is stored while signed out
     * or without a bonded vehicle.
     */
    public static void storeAlerts(List<?> alerts, CurrentUserResolver userResolver) {
        User user = userResolver.resolveUser();
        String vehicleId = user != null ? user.getBondedVehicleId() : null;
        if (vehicleId == null || alerts == null) return;
        Realm realm = RealmRepository.getInstance().realm;
        for (Object alert : alerts) {
            if (!(alert instanceof TripLog)) continue;
            TripLog log = (TripLog) alert;
            if (log.getBatteryLogId() == null) log.setBatteryLogId(UUID.randomUUID().toString());
            log.setVehicleId(vehicleId);
            realm.beginTransaction();
            TripLog stored = realm.copyToRealmOrUpdate(log);
            realm.commitTransaction();
            RealmRepository.getInstance().queueBatteryLogPost(stored);
        }
    }
}
