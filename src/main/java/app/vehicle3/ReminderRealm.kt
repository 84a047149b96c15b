/*
 * Realm-stored reminder record. Every field is nullable, so a row may lack any value. The empty
 * companion lets extensions attach to the class.
 */
package app.vehicle3

import io.realm.RealmObject
import java.util.Date

open class ReminderRealm : RealmObject() {
    var name: String? = null
    var code: String? = null
    var label: String? = null
    var startDate: Date? = null
    var endDate: Date? = null
    var odometerStart: Long? = null
    var odometerEnd: Long? = null
    var reminderSent: Boolean? = null
    var completed: Boolean? = null

    companion object
}
