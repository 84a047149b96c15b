/*
 * Holds one subscription record that Realm stores and Gson reads through its @Expose fields, and
 * works out from it whether the subscription counts as active. The source string picks which field
 * isActive consults: Google uses lifecycleStatus, Apple uses autoRenew, and Chargebee uses
 * renewalStatus. The date checks compare startTime and endTime with the clock on every read, so
 * their results can change with no write.
 */
package app.vehicle3

import com.google.gson.annotations.Expose
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmField
import io.realm.annotations.Required
import java.util.Date

open class Subscription : RealmObject() {
    @Expose
    @Required
    @PrimaryKey
    open var id: String? = null

    @Expose
    open var status: String? = null

    @Expose
    open var startTime: Date? = null

    @Expose
    open var endTime: Date? = null

    /**
     * Stored in the Realm column named userId; the userId property below has no field of its own
     * and reads and writes this one.
     */
    @Expose
    @field:RealmField("userId")
    open var planId: String? = null

    /** The user the subscription belongs to, kept as the planId (toFeatureEntity fills it so). */
    var userId: String?
        get() = planId
        set(value) {
            planId = value
        }

    @Expose
    open var vehicleId: String? = null

    @Expose
    open var trialEnd: Date? = null

    @Expose
    open var cancelledAt: Date? = null

    @Expose
    open var subscriptionTypeId: String? = null

    @Expose
    open var paymentMethod: String? = null

    @Expose
    open var duration: Int? = null

    @Expose
    open var productName: String? = null

    @Expose
    open var planName: String? = null

    @Expose
    open var source: String? = null

    /**
     * Persisted in the column metadataPurchaseToken, while Gson still uses the property name.
     */
    @Expose
    @field:RealmField("metadataPurchaseToken")
    open var description: String? = null
    open var lifecycleStatus: String? = null
    open var renewalStatus: String? = null

    @Expose
    open var autoRenew: Boolean? = null

    // Judged per store source; null when the source or its status is unknown.
    val isActive: Boolean?
        get() {
            if (isGoogleIap) {
                return googleIapInactiveStatuses.none {
                    // The elvis return leaves the whole getter, giving null when lifecycleStatus
                    // is null; otherwise the match ignores case, so "revoked" yields false and
                    // "Active" yields true.
                    it.equals(lifecycleStatus ?: return null, true)
                }
            } else if (isAppleIap) {
                // Passed through as stored, so it can be null.
                return autoRenew
            } else if (isChargebeeIap) {
                return chargebeeIapPausedStatuses.none {
                    // Same pattern on renewalStatus: "Paused" gives false, and a null status gives
                    // null.
                    it.equals(renewalStatus ?: return null, true)
                }
            } else if (isGrandfathered) {
                // The source strings differ, so at most one branch matches; any other source falls
                // through to null.
                return false
            }
            return null
        }

    /**
     * A null status is unequal to both strings, giving false.
     */
    val isActiveOrPaid: Boolean
        get() = status.equals("Active", ignoreCase = true)
            || status.equals("PAID", ignoreCase = true)

    val isChargebeeIap: Boolean
        get() = source.equals("chargebee-iap", true)

    val isGrandfathered: Boolean
        get() = source.equals("miteno-grandfathered", true)

    val isGoogleIap: Boolean
        get() = source.equals("google-iap", true)

    val isNotExpired: Boolean
        get() = endTime?.after(Date()) ?: false

    /**
     * Both bounds are strict and each reads its own Date(), so a null start or end gives false.
     */
    val isCurrent: Boolean
        get() = (startTime?.before(Date()) ?: false) && isNotExpired

    val isAppleIap: Boolean
        get() = source.equals("apple-iap", ignoreCase = true)

    fun summary(): String =
        "id $id, vehicleId $vehicleId, subscriptionTypeId $subscriptionTypeId, " +
            "status $status, startTime $startTime, endTime $endTime"

    companion object {
        private val googleIapInactiveStatuses = listOf("Expired", "Cancelled", "Revoked")
        private val chargebeeIapPausedStatuses = listOf("non_renewing", "paused", "cancelled")

        /**
         * JvmStatic exposes the getter as a static method to Java callers.
         */
        @JvmStatic
        val roadsideProducts: List<String> = listOf(
            "Roadside Assistance"
        )
    }
}
