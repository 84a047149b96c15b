/*
 * Answers which subscription features a user or vehicle has, reading Subscription records from the
 * default Realm and refreshing them from the enabled-features API. refreshEnabledFeatures and
 * updateFeaturesQuietly write fresh metadata into Realm; the find, has and get methods then query
 * that local store. Vehicle lookups follow two paths: unlimited checks accept only the "Active"
 * status, while roadside checks accept "PAID" or "Active" and drop expired records. Both paths
 * sort matches with BY_DATE_COMPARATOR and take the first. Demo mode skips network refreshes, and
 * in hasRoadsideAccess it stands in for owning the feature.
 */
package app.repository2

import app.api.EnabledFeaturesApi
import app.datastore2.SessionManager
import app.domain.model.FeatureDomain
import country.Country
import app.user.User
import logging.Logger2
import app.repository.ReportListSource
import app.vehicle3.Subscription
import app.vehicle3.getFeatureByPurchaseToken
import app.vehicle3.queryFeaturesByVehicleAndStatus
import app.vehicle3.queryFeaturesByVehicleAndStatusName
import app.vehicle3.saveToRealm
import app.vehicle3.toSubscriptionModel
import co.miteno.domain.exceptions.NotFoundException
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.realm.Case
import io.realm.Realm
import io.realm.kotlin.asFlow
import io.realm.kotlin.where
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class FeatureRepository(
    private val featureService: EnabledFeaturesApi,
    private val userSession: SessionManager
) : ReportListSource {

    companion object {
        // Latest end time first; ties are ordered by latest cancellation time.
        private fun compareByDates(left: Subscription?, right: Subscription?): Int {
            // The right-hand value is compared with the left, so the order is descending. For
            // example, left ending at 5 and right at 9 gives a positive result, so left sorts
            // after right. A null right or null right endTime yields 1, which pushes left later.
            var result = right?.endTime?.compareTo(left?.endTime) ?: 1

            if (result == 0) {
                result = right?.cancelledAt?.compareTo(left?.cancelledAt) ?: 1
            }
            return result
        }

        private val BY_DATE_COMPARATOR = Comparator<Subscription> { left, right ->
            compareByDates(left, right)
        }

        /**
         * hasRoadsideAccess requires the user's country to equal this value, even in demo mode.
         */
        private val DEFAULT_PLAN = Country.Australia
    }

    /**
     * Kept as a var because updateFeaturesQuietly replaces it on every call.
     */
    private var disposables = CompositeDisposable()

    fun hasRoadsideAccess(userDomain: User?): Boolean {
        if (userDomain == null) {
            return false
        }
        // Demo mode skips the feature lookup, but the country check still applies. The lookup
        // matches "Roadside Assistance" against the record's id field.
        return (userSession.isDemoMode || findFeature(userDomain.id, "Roadside Assistance") != null) &&
                userDomain.country == DEFAULT_PLAN
    }

    fun refreshEnabledFeatures(userId: String): Completable {
        // Demo mode completes immediately and never calls the API.
        return if (userSession.isDemoMode) {
            Completable.complete()
        } else {
            featureService.getEnabledFeatures().flatMapCompletable { dto ->
                Completable.fromAction {
                    // FeatureSettings.init runs only after the user's metadata has been written to
                    // Realm.
                    dto.metadataForUser(userId).saveToRealm()
                    app.concurrent.FeatureSettings.init()
                }
            }
        }
    }

    override fun observeActiveFeatures(): Flow<List<FeatureDomain>> {
        // Matches "PAID" or "Active" in any letter case. The group keeps the or() from joining any
        // later conditions. The expiry filter is reapplied on every emission, so records that
        // expire drop out when the results next change.
        Realm.getDefaultInstance().use { realm ->
            return realm.where<Subscription>()
                .beginGroup()
                .equalTo("status", "PAID", Case.INSENSITIVE)
                .or()
                .equalTo("status", "Active", Case.INSENSITIVE)
                .endGroup()
                .findAll()
                .asFlow()
                .map { realmList ->
                    realmList
                        .filter { it.isNotExpired }
                        .mapNotNull { feature -> feature.toSubscriptionModel() }
                }
                .flowOn(Dispatchers.IO)
        }
    }

    fun updateFeaturesQuietly() {
        // Returns silently in demo mode or when no user id is stored.
        if (userSession.isDemoMode) return
        val userId = userSession.userId ?: return

        // Clearing first disposes any refresh still running, so only the latest call can log
        // completion.
        disposables.clear()
        disposables = CompositeDisposable()
        disposables.add(
            refreshEnabledFeatures(userId)
                .observeOn(Schedulers.io())
                .subscribe({ logFeaturesUpdated() }, { error -> Logger2.error(error) })
        )
    }

    private fun logFeaturesUpdated() {
        Logger2.info("updateFeaturesRepositoryQuietly completed")
    }

    /**
     * Both the feature id and the user id must match, and only the first hit is converted.
     */
    fun findFeature(userId: String, featureId: String): FeatureDomain? {
        Realm.getDefaultInstance().use { realm ->
            return realm.where<Subscription>()
                .equalTo("id", featureId)
                .equalTo("userId", userId)
                .findFirst()?.toSubscriptionModel()
        }
    }

    /**
     * Unlike the roadside path, this applies no expiry filter and accepts only the "Active"
     * status.
     */
    fun findUnlimitedSubscription(
        realm: Realm,
        vehicleId: String
    ): Subscription? =
        findActiveSubscription(realm, vehicleId, "miteno_unlimited")

    fun findUnlimitedFeature(realm: Realm, vehicleId: String): FeatureDomain? {
        return findActiveSubscription(realm, vehicleId, "miteno_unlimited")?.toSubscriptionModel()
    }

    fun getUnlimitedSubscriptionId(vehicleId: String): Single<String> =
        firstActiveSubscriptionId(
            vehicleId, "miteno_unlimited"
        )

    private fun findActiveSubscription(
        realm: Realm,
        vehicleId: String,
        subscriptionTypeId: String
    ): Subscription? {
        // Only the newest match is considered. If its id is null the result is null, even when
        // older matches have ids.
        return realm.queryFeaturesByVehicleAndStatusName(
            vehicleId, subscriptionTypeId, "Active"
        )
            .takeUnless { it.isEmpty() }
            ?.sortedWith(BY_DATE_COMPARATOR)
            ?.first()
            ?.takeIf { it.id != null }
    }

    /**
     * The query runs on the supplied realm when the Single is subscribed, not when it is built.
     */
    private fun fetchActiveSubscription(
        realm: Realm,
        vehicleId: String,
        subId: String
    ) = Single.create<Subscription> { emitter ->
        val subscription = findActiveSubscription(realm, vehicleId, subId)
        when {
            subscription == null -> emitter.onError(NotFoundException())
            else -> emitter.onSuccess(subscription)
        }
    }

    private fun firstActiveSubscriptionId(vehicleId: String, subscriptionTypeId: String) =
        Realm.getDefaultInstance().use { realm ->
            fetchActiveSubscription(realm, vehicleId, subscriptionTypeId)
                .map {
                    // findActiveSubscription already rejects records with a null id; this branch
                    // reports a missing id as NotFoundException.
                    when(val id = it.id) {
                        null -> throw NotFoundException()
                        else -> id
                    }
                }
    }

    fun findRoadsideSubscription(realm: Realm, vehicleId: String): Subscription? {
        return findPaidActiveSubscription(realm, vehicleId, "roadside-assistance")
    }

    fun getRoadsideSubscriptionId(vehicleId: String): Single<String> {
        return fetchActiveSubscriptionId(vehicleId, "roadside-assistance")
    }

    private fun findPaidActiveSubscription(
        realm: Realm,
        vehicleId: String,
        subscriptionTypeId: String
    ): Subscription? {
        // Expired records are dropped before sorting, so an expired record with a later end time
        // cannot win.
        return realm
            .queryFeaturesByVehicleAndStatus(vehicleId, subscriptionTypeId, "PAID", "Active")
            .filter { it.isNotExpired }
            .takeUnless { it.isEmpty() }
            ?.sortedWith(BY_DATE_COMPARATOR)
            ?.first()
            ?.takeIf { it.id != null }
    }

    /**
     * A realm is opened inside the emitter, so each subscription runs its own query and closes
     * that realm afterwards.
     */
    private fun fetchActiveSubscriptionId(vehicleId: String, subId: String) = Single.create<String> { emitter ->
        Realm.getDefaultInstance().use { realm ->
            when(val id = findPaidActiveSubscription(realm, vehicleId, subId)?.id) {
                null -> emitter.onError(NotFoundException())
                else -> emitter.onSuccess(id)
            }
        }
    }

    fun findByPurchaseToken(realm: Realm, purchaseToken: String): Subscription? =
        realm.getFeatureByPurchaseToken(purchaseToken)

    /**
     * True only when the newest active unlimited match has a non-null id.
     */
    fun hasUnlimitedAccess(realm: Realm, vehicleId: String): Boolean {
        val subscription = findActiveSubscription(realm, vehicleId, "miteno_unlimited")
        return subscription != null
    }

    fun hasRoadsideSubscription(realm: Realm, vehicleId: String): Boolean {
        return findPaidActiveSubscription(realm, vehicleId, "roadside-assistance") != null
    }
}
