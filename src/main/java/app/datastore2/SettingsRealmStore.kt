/*
 * Reads and writes the single ServiceIntervalRealm settings object, creating it with default
 * values on first access. Each property has two variants. The one without arguments opens the
 * default Realm, delegates to the Realm-taking variant and closes the instance through use. The
 * Realm-taking variant leaves the instance open for its caller. Every setter first fetches or
 * creates the settings, then changes one field inside its own write transaction.
 */
package app.datastore2

import app.vehicle3.ServiceIntervalRealm
import io.realm.Realm

class SettingsRealmStore {

    /**
     * Returns the first stored settings object, or creates and commits a default one if there is
     * none. Creating it opens a transaction, so the call fails if a write transaction is already
     * open on this realm and no settings exist yet, because Realm does not nest transactions.
     */
    private fun getOrCreateSettings(realm: Realm): ServiceIntervalRealm {
        val realmSettings = realm.where(ServiceIntervalRealm::class.java)
        var settings = realmSettings.findFirst() as ServiceIntervalRealm?

        if (settings == null) {
            realm.beginTransaction()
            settings = realm.copyToRealm(ServiceIntervalRealm())
            realm.commitTransaction()
        }

        // The value is non-null here, since it was either found by the query or returned by
        // copyToRealm.
        return settings!!
    }

    fun getFirstValue(): Int {
        Realm.getDefaultInstance().use { realm ->
            return getFirstValue(realm)
        }
    }

    fun getFirstValue(realm: Realm): Int {
        return getOrCreateSettings(realm).warningKmsValue
    }

    fun getSecondValue(): Int {
        Realm.getDefaultInstance().use { realm ->
            return getSecondValue(realm)
        }
    }

    fun getSecondValue(realm: Realm): Int {
        return getOrCreateSettings(realm).serviceKmsValue
    }

    fun isEnabled(): Boolean {
        Realm.getDefaultInstance().use { realm ->
            return isEnabled(realm)
        }
    }

    fun isEnabled(realm: Realm): Boolean {
        return getOrCreateSettings(realm).isEnabledValue
    }

    fun getThirdValue(): Int {
        Realm.getDefaultInstance().use { realm ->
            return getThirdValue(realm)
        }
    }

    fun getThirdValue(realm: Realm): Int {
        return getOrCreateSettings(realm).serviceDaysValue
    }

    fun getTotal(): Int {
        Realm.getDefaultInstance().use { realm ->
            return getTotal(realm)
        }
    }

    /**
     * Adds warningKmsValue, serviceKmsValue and serviceDaysValue, for example 1000 + 15000 + 365 =
     * 16365. Each term runs its own lookup on the same realm, and only the first can create
     * missing settings.
     */
    fun getTotal(realm: Realm): Int {
        return getFirstValue(realm) + getSecondValue(realm) + getThirdValue(realm)
    }

    fun setFirstValue(x: Int) {
        Realm.getDefaultInstance().use { realm ->
            setFirstValue(x, realm)
        }
    }

    // Settings are fetched before the write transaction, as creating them opens a transaction of its own
    fun setFirstValue(x: Int, realm: Realm) {
        val settings = getOrCreateSettings(realm)
        realm.beginTransaction()
        settings.applyWarningKms(x)
        realm.commitTransaction()
    }

    fun setSecondValue(x: Int) {
        Realm.getDefaultInstance().use { realm ->
            setSecondValue(x, realm)
        }
    }

    fun setSecondValue(x: Int, realm: Realm) {
        val settings = getOrCreateSettings(realm)
        realm.beginTransaction()
        settings.applyServiceKms(x)
        realm.commitTransaction()
    }

    fun setEnabled(x: Boolean) {
        Realm.getDefaultInstance().use { realm ->
            setEnabled(x, realm)
        }
    }

    fun setEnabled(x: Boolean, realm: Realm) {
        val settings = getOrCreateSettings(realm)
        realm.beginTransaction()
        settings.applyEnabled(x)
        realm.commitTransaction()
    }

    fun setThirdValue(x: Int) {
        Realm.getDefaultInstance().use { realm ->
            setThirdValue(x, realm)
        }
    }

    fun setThirdValue(x: Int, realm: Realm) {
        val settings = getOrCreateSettings(realm)
        realm.beginTransaction()
        settings.applyServiceDays(x)
        realm.commitTransaction()
    }
}
