/*
 * Holds one stored location tag as a Realm object with nullable place, note, label and coordinate
 * fields, an active flag and a start and end date. Kotlin property access and the value getters
 * and setters reach the same fields. The latitude and longitude setters also run updateGeoHash
 * after storing the value.
 */
package app.vehicle3

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * A location tag stored in Realm.
 */
@Suppress("SpellCheckingInspection")
open class LocationTag : RealmObject() {

    /**
     * The place's id. Equality and hashCode also use only the id, so two copies of one place
     * compare equal.
     */
    @PrimaryKey
    var id: String? = null

    var address: String? = null
    var radius: Double? = null
    var geoHash: String? = null
    var createdAt: Date? = null
    var updatedAt: Date? = null

    var note: String? = null
    fun noteValue(): String? = note

    var name: String? = null
    fun nameValue(): String? = name

    var vehicleId: String? = null

    var latitude: Double? = null
    fun latitudeValue(): Double? = latitude

    var longitude: Double? = null
    fun longitudeValue(): Double? = longitude

    var label: String? = null
    fun labelValue(): String? = label

    var accuracy: Double? = null
    fun accuracyValue(): Double? = accuracy

    /** whether or not this location tag is active */
    var active: Boolean = false

    @JvmField
    var startDate: Date? = null

    @JvmField
    var endDate: Date? = null

    /**
     * Each new tag gets the current time as both startDate and endDate, so neither date starts out
     * null.
     */
    init {
        startDate = Date()
        endDate = Date()
    }

    /**
     * Two tags whose ids are both null also compare equal, and hashCode gives 0 for them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationTag) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }

    fun setNoteValue(value: String?) { note = value }

    fun setNameValue(value: String?) { name = value }

    fun setVehicleIdValue(value: String?) { vehicleId = value }

    /**
     * The latitude is assigned before updateGeoHash runs, so that call sees the new value. The
     * longitude setter below uses the same order.
     */
    fun setLatitudeAndSave(value: Double?) {
        latitude = value
        updateGeoHash()
    }

    fun setLongitudeAndSave(value: Double?) {
        longitude = value
        updateGeoHash()
    }

    fun setLabelValue(value: String?) { label = value }

    fun setAccuracyValue(value: Double?) { accuracy = value }

    companion object {
        const val DEFAULT_SIZE: Int = 8
    }
}
