/*
 * Builds a device reading from an odometer log payload, storing id, kilometres and vehicle id in
 * name, value and note.
 */
package co.miteno.miteno.api.dto

import app.concurrent.ErrorLogger
import app.vehicle3.DeviceReading
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

fun OdometerLogDto.toOdometerLog(): DeviceReading {
    val odometerLog = DeviceReading()

    odometerLog.name = this.id // id
    odometerLog.value = this.odometerKms?.toDouble()
    odometerLog.note = this.vehicleId

    val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
    // Z is matched as plain text, so the zone must be set to UTC explicitly.
    isoFormat.timeZone = TimeZone.getTimeZone("UTC")

    // on a parse failure the recorded time is left untouched
    try {
        odometerLog.setRecordedAt(isoFormat.parse(this.timestamp))
    } catch (e: Exception) {
        ErrorLogger.logError("OdometerLogDto.toOdometerLog parse to timestamp", e)
    }

    return odometerLog
}
