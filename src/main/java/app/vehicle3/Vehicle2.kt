/*
 * Vehicle2 is a Realm-stored vehicle record that holds identity, OBD adapter and ECU details,
 * specs, related logs as RealmLists, and tracking preferences. Most stored fields are nullable,
 * and the computed properties read them with fixed fallbacks so callers get non-null values. The
 * init block runs after the constructor arguments are assigned, so it sets the tracking flags,
 * fuel price and active flag no matter what was passed for them.
 */
package app.vehicle3

import android.text.TextUtils
import io.realm.RealmList
import io.realm.RealmObject
import java.util.Date
import kotlin.math.roundToInt

open class Vehicle2(
    open var vehicleId: String = "",
    open var userId: String? = null,

    open var obdConnectionDetails: Int? = null,
    open var obdProtocol: Int? = null,

    open var vin: String? = null,
    open var peripheralUUID: String? = null,
    open var pin: String? = null,
    open var adapterSerialNumber: String? = null,
    open var firmwareVersion: String? = null,
    open var fuelPrice: Double? = null,

    open var supportedPIDs: ByteArray? = null,
    open var vssECUsCount: Int? = null,
    open var mafECUsCount: Int? = null,
    open var rpmECUsCount: Int? = null,
    open var mapECUsCount: Int? = null,
    open var tpECUsCount: Int? = null,
    open var cerECUsCount: Int? = null,
    open var ecuCount: Int? = null,
    open var fuelConsumptionEstimation: Int? = null,

    open var calculatedOdometer: Double? = null,
    open var calculatedOdometerEndDate: Date? = null,

    open var displayName: String? = null,
    open var make: String? = null,
    open var model: String? = null,
    open var year: Int? = null,
    open var engineCapacity: Int? = null,
    open var fuelType: String? = null,
    open var fuelTrimMult: Double? = null,
    open var transmission: String? = null,
    open var odometerLogs: RealmList<DeviceReading>? = null,
    open var maintenanceLogs: RealmList<TripSummary>? = null,
    open var diagnosticTroubleCode: RealmList<DiagnosticTroubleCode>? = null,
    open var serviceQuotes: RealmList<VehicleProfile>? = null,

    open var rego: String? = null,

    open var updateAvailable: Boolean? = null,
    open var updateVersion: String? = null,
    open var businessTrackingEnabled: Boolean? = null,
    open var newTripsAsBusiness: Boolean? = null,
    open var weekendTripAsPersonal: Boolean? = null,
    open var active: Boolean? = null,

    open var colour: String? = null,
    open var vehiclePreferences: VehicleSettings? = null,

    open var odometerCorrupted: Boolean? = null,
    private var dtcUpdateDate: Date? = null
) :
    RealmObject() {
    // The price is scaled to cents and rounded, so 1.999 gives 199.9 and then 200. A null price
    // gives 100.
    val fuelPriceCents: Int
        get() = if (fuelPrice != null) (fuelPrice!! * 100).roundToInt() else 100

    // This is a plain getter and setter pair for the private field; dtcUpdateDateCopy reads and
    // writes the same field.
    fun getDtcUpdateDate(): Date? {
        return dtcUpdateDate
    }

    fun setDtcUpdateDate(date: Date?) {
        dtcUpdateDate = date
    }

    val fuelTrimMultOrZero: Double
        get() = fuelTrimMult ?: 0.0
    // Kotlin string templates print a null part as the text "null", so a missing year gives "null
    // Ford Focus".
    val yearMakeModel: String
        get() = "$year $make $model"
    val displayLabel: String
        get() = if (TextUtils.isEmpty(displayName)) java.lang.String.format("%s %s", make, model) else displayName ?: ""

    // set default values for vehicle to use
    init {
        // This overrides any constructor value for these five fields, so new Vehicle2(fuelPrice =
        // 3.0) ends up with a fuelPrice of 2.0.
        businessTrackingEnabled = true
        newTripsAsBusiness = false
        weekendTripAsPersonal = false
        fuelPrice = 2.0
        active = true
    }

    // A null active flag counts as active.
    val isActiveOrDefault: Boolean
        get() = active ?: true
    /** The vehicle's name, as lists and the demo data use it: its display name (empty if unset). */
    var name: String
        get() = displayName.orEmpty()
        set(value) {
            // Setting an empty string stores "" rather than null; either way the getter returns
            // "".
            displayName = value
        }

    /** The active flag as [isActiveOrDefault] reads it; setting it stores [active]. */
    var activeOrDefault: Boolean
        get() = isActiveOrDefault
        set(value) {
            active = value
        }
    val isOdometerCorruptedOrDefault: Boolean
        get() = odometerCorrupted ?: false

    // second accessor pair backed by dtcUpdateDate
    var dtcUpdateDateCopy: Date?
        get() = dtcUpdateDate
        set(value) {
            dtcUpdateDate = value
        }

    companion object

}
