/*
 * Stores, reads and converts subscription records kept in Realm. Server data enters through
 * saveToRealm, which maps each DTO with toFeatureEntity and replaces the whole stored set. The
 * query helpers read that set back, and toSubscriptionModel turns one record into the app's
 * FeatureDomain. Each query takes a managed flag: when it is false, results are copied out of
 * Realm so they stay usable after the instance closes.
 */
package app.vehicle3

import app.domain.model.FeatureDomain
import app.domain.model.PlanType
import app.domain.model.SubscriptionProvider
import app.domain.model.SubscriptionStatus
import app.remote.MiteNoApi
import co.miteno.miteno.api.dto.FeatureMetadataDto
import io.realm.Case
import io.realm.Realm
import kotlinx.datetime.Instant
import java.util.ArrayList

/**
 * Matches the id exactly and returns the first hit, or null when none exists; by default the
 * result is a detached copy, not the live object.
 */
fun Realm.getFeatureById(id: String, managed: Boolean = false): Subscription? {
    val subscription = where(Subscription::class.java)
        .equalTo("id", id)
        .findFirst()
    return if (managed || subscription == null) subscription else copyFromRealm(subscription)
}

/**
 * The names of the account's own features (not a vehicle's) that the enabled-features answer
 * stored for [userId], colon-joined as FeatureSettings reads them; null for none.
 */
fun enabledFeatureKeys(userId: String): String? = Realm.getDefaultInstance().use { realm ->
    realm.where(Subscription::class.java).equalTo("userId", userId).findAll()
        .filter { it.vehicleId == null }.mapNotNull { it.subscriptionTypeId }.joinToString(":").ifEmpty { null }
}

fun Realm.getFeatureByPurchaseToken(purchaseToken: String, managed: Boolean = false): Subscription? {
    val subscription = where(Subscription::class.java)
        .equalTo("metadataPurchaseToken", purchaseToken)
        .findFirst()
    return if (managed || subscription == null) subscription else copyFromRealm(subscription)
}

/**
 * Vehicle and type must match exactly, and the status may equal either status1 or status2 ignoring
 * case, so "ACTIVE" and "active" both match; the group keeps the or from reaching the other
 * conditions.
 */
fun Realm.queryFeaturesByVehicleAndStatus(
    vehicleId: String,
    subscriptionTypeId: String,
    status1: String,
    status2: String,
    managed: Boolean = false
): List<Subscription> {
    val subscriptions =
        where(Subscription::class.java)
            .equalTo("vehicleId", vehicleId)
            .equalTo("subscriptionTypeId", subscriptionTypeId)
            .beginGroup()
            .equalTo("status", status1, Case.INSENSITIVE)
            .or()
            .equalTo("status", status2, Case.INSENSITIVE)
            .endGroup()
            .findAll()

    return if (managed || subscriptions == null) subscriptions else copyFromRealm(subscriptions)
}

/**
 * Same filter as the two-status query, with one case-insensitive status.
 */
fun Realm.queryFeaturesByVehicleAndStatusName(
    vehicleId: String,
    subscriptionTypeId: String,
    status: String,
    managed: Boolean = false
): List<Subscription> {
    val subscriptions =
        where(Subscription::class.java)
            .equalTo("vehicleId", vehicleId)
            .equalTo("subscriptionTypeId", subscriptionTypeId)
            .equalTo("status", status, Case.INSENSITIVE)
            .findAll()

    return if (managed || subscriptions == null) subscriptions else copyFromRealm(subscriptions)

}

// Replaces all stored subscriptions with the given features.
fun List<FeatureMetadataDto>.saveToRealm() {
    val realm = Realm.getDefaultInstance()
    return realm.use {
        // The delete and the inserts share one transaction, so a failure while saving leaves the
        // earlier rows in place; an empty list leaves no Subscription rows at all.
        realm.executeTransaction { transaction ->
            saveFeatures(realm, this, transaction)
        }
    }
}

private fun saveFeatures(
    realm: Realm,
    saveToRealm: List<FeatureMetadataDto>,
    transaction: Realm
) {
    // Clears every stored Subscription first, so records absent from the new list do not survive.
    realm.delete(Subscription::class.java)
    val result = transaction.copyToRealmOrUpdate(saveToRealm.toFeatureEntities())
    timber.log.Timber.d("Saved %s features", result.size)
}


fun FeatureMetadataDto.toFeatureEntity() : Subscription {
    val entity = Subscription()
    entity.id = this.id
    entity.status = this.status

    // Each timestamp string is parsed with the API's shared date format; a null string leaves its
    // field null.
    val startDate = this.startTime?.let { MiteNoApi.dateFormat.parse(it) }
    val endDate = this.endTime?.let { MiteNoApi.dateFormat.parse(it) }
    val createdAt = this.createdAt?.let { MiteNoApi.dateFormat.parse(it) }
    val updatedAt = this.updatedAt?.let { MiteNoApi.dateFormat.parse(it) }

    entity.startTime = startDate
    entity.endTime = endDate
    entity.planId = this.userId
    entity.vehicleId = this.vehicleId
    entity.trialEnd = createdAt
    entity.cancelledAt = updatedAt
    entity.subscriptionTypeId = this.subscriptionTypeId

    // When metadata is absent, every field filled from it is null.
    entity.paymentMethod = this.metadata?.make
    entity.productName = this.metadata?.model
    entity.planName = this.metadata?.registration
    entity.duration = this.metadata?.year
    entity.source = this.metadata?.subscriptionProvider
    entity.description = this.metadata?.purchaseToken

    entity.lifecycleStatus = this.metadata?.latestStatus
    entity.autoRenew = this.metadata?.appleIAPAutoRenewing
    entity.renewalStatus = this.metadata?.chargebeeStatus
    return entity
}



fun List<FeatureMetadataDto>.toFeatureEntities(): List<Subscription> {
    // Sized to the input up front and filled in input order.
    val subscriptions = ArrayList<Subscription>(this.size)
    for (feature in this) {
        subscriptions.add(feature.toFeatureEntity())
    }
    return subscriptions
}

fun Subscription.toSubscriptionModel() : FeatureDomain? {
    // A record without an id yields null.
    val id = this.id ?: return null
    val vehicleId = this.vehicleId
    // Only these three type ids map to a plan; any other value, including null, makes the whole
    // conversion return null.
    val planType = when (this.subscriptionTypeId) {
        "miteno_basic" -> PlanType.BASIC
        "miteno_unlimited" -> PlanType.BUSINESS_UNLIMITED
        "Roadside Assistance" -> PlanType.ROADSIDE_ASSIST
        else -> return null
    }
    // The flags are tested in order and the first true one wins, so a record with isGoogleIap
    // false but both isAppleIap and isGrandfathered true becomes APPLE_IAP.
    val provider = when {
        this.isGoogleIap -> SubscriptionProvider.GOOGLE_IAP
        this.isAppleIap -> SubscriptionProvider.APPLE_IAP
        this.isChargebeeIap -> SubscriptionProvider.CHARGEBEE
        this.isGrandfathered -> SubscriptionProvider.MITENO_GRANDFATHERED
        else -> SubscriptionProvider.OTHER
    }
    val status = if (this.isActiveOrPaid) SubscriptionStatus.ACTIVE else SubscriptionStatus.INACTIVE

    // willRenew falls back to false when isActive is null, and endTime keeps the same instant by
    // passing through epoch milliseconds.
    val subscriptionModel = FeatureDomain(
        id = id,
        vehicleId = vehicleId,
        subscriptionType = planType,
        subscriptionProvider = provider,
        subscriptionStatus = status,
        willRenew = this.isActive ?: false,
        endTime = this.endTime?.let { Instant.fromEpochMilliseconds(it.time) }
    )

    return subscriptionModel
}
