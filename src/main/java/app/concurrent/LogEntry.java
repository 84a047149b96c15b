/*
 * Plain record of one log line. The factories here fill its core fields, and LogReporter adds
 * device, app and trip details before writing it out.
 */
package app.concurrent;

import java.util.HashMap;

public class LogEntry {
    /**
     * module decides how LogReporter handles the entry: only entries whose module is "Android" get
     * time, trip, user and vehicle filled in there.
     */
    String module,msg,time,subModule,level;
    HashMap<String,String> extras;
    String androidVersion,installationId,appVersion,androidModel,userId,tripId,firmwareVersion,vehicleId,serialId;
    public static LogEntry forAndroid(String msg, String level, String subModule) {
        LogEntry e = new LogEntry();
        e.module = "Android";
        e.msg = msg;
        e.level = level;
        e.subModule = subModule;
        return e;
    }

    /**
     * A firmware entry keeps the caller's time, and its extras are written after the fixed fields.
     */
    public static LogEntry forFirmware(String time, String msg, HashMap<String,String> extras, long vehicleId) {
        LogEntry r = new LogEntry();
        r.module = "firmware";
        r.level = "info";
        r.subModule = "Imam";
        r.time=time;
        r.msg = msg;
        r.extras = extras;
        r.vehicleId = Long.toString(vehicleId);
        return r;
    }

    /**
     * An app entry under the name the setup screens use: the same as {@link #forAndroid}.
     */
    public static LogEntry create(String msg, String level, String subModule) {
        return forAndroid(msg, level, subModule);
    }
}
