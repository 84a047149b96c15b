/*
 * Realm-stored service interval settings: a warning distance, a service distance, a day interval
 * and an enabled flag, with zero and false as defaults. The *Value getters and apply* setters read
 * and write the same backing fields.
 */
package app.vehicle3

import io.realm.RealmObject

open class ServiceIntervalRealm : RealmObject() {
    var warningKms: Int = 0
    var serviceKms: Int = 0
    var serviceDays: Int = 0
    var enabled: Boolean = false

    /* The values and their setters, as the settings store reads and writes them. */
    val warningKmsValue: Int get() = warningKms
    val serviceKmsValue: Int get() = serviceKms
    val serviceDaysValue: Int get() = serviceDays
    val isEnabledValue: Boolean get() = enabled

    /**
     * The setters assign directly with no range check, so zero or negative values are stored as
     * given.
     */
    fun applyWarningKms(value: Int) {
        warningKms = value
    }

    fun applyServiceKms(value: Int) {
        serviceKms = value
    }

    fun applyServiceDays(value: Int) {
        serviceDays = value
    }

    fun applyEnabled(value: Boolean) {
        enabled = value
    }

    companion object
}
