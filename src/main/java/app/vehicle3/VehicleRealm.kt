/*
 * Realm-stored vehicle with optional details and an archived flag that defaults to false. Tags and
 * attachments are string lists that start empty.
 */
package app.vehicle3

import io.realm.RealmList
import io.realm.RealmObject
import java.util.Date

open class VehicleRealm : RealmObject() {
    var name: String? = null
    var archived: Boolean = false
    var note: String? = null
    var createdAt: Date? = null
    var updatedAt: Date? = null
    var price: Double? = null
    var tags = RealmList<String>()
    var attachments = RealmList<String>()

    companion object
}
