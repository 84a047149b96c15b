/*
 * Runs the screen where a user buys an unlimited subscription for one of their owned vehicles,
 * through Google Play Billing. Vehicle rows come from the local vehicle and feature repositories,
 * and product details and purchases come from the billing client lifecycle. startPurchase checks
 * the local state and the server, then posts a product and vehicle pair to productSelection for
 * the UI to launch the billing flow. The UI hands the result back through onPurchasesUpdated. That
 * path saves the purchase on the server, refreshes features and moves viewState toward Success or
 * a failure state. processUnacknowledgedPurchases can instead stage an earlier unsaved purchase in
 * pendingPurchase, which the next startPurchase completes.
 */
package app.subscription

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import billing2.PurchaseUtils
import co.miteno.miteno.billing.play.BillingPlayClientLifecycle
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import app.di.SingleLiveEvent
import logging.Logger2
import app.vehicle3.Vehicle2
import app.vehicle3.toFeatureEntity
import app.net2.RetryWithDelay
import org.kodein.di.instance
import app.subscription2.UnlimitedSubscriptionPeriod
import app.repository2.FeatureRepository as AndroidFeaturesRepository
import app.repository2.AndroidSubscriptionRepository
import app.repository2.GooglePlaySubscriptionStore as BillingPlayRepository
import app.repository2.RealmVehiclesRepository
import resource.Resource
import app.datastore2.SessionManager as UserSession
import app.domain.model.BusinessKmUsage
import subscription.domain.SubscriptionFacade as GetBasicPlanKmLimit
import app.subscription.SubscriptionPurchaseVehiclesAdapter as SubscriptionItem
import app.viewmodel.LiveDataViewModel

class SubscriptionPurchaseViewModel(application: Application) : LiveDataViewModel(application) {

    private val vehiclesRepository: RealmVehiclesRepository by di.instance()
    private val billingClientLifecycle: BillingPlayClientLifecycle by di.instance()
    private val billingPlayRepository: BillingPlayRepository by di.instance()
    private val androidFeaturesRepository: AndroidFeaturesRepository by di.instance()
    private val androidSubscriptionRepository: AndroidSubscriptionRepository by di.instance()
    private val userSession: UserSession by di.instance()
    private val getBasicPlanKmLimit: GetBasicPlanKmLimit by di.instance()
    /**
     * Realm instance tagged "UI". Each use in this class sits either in a public entry point or in
     * a callback observed on AndroidSchedulers.mainThread().
     */
    private val realmUI : Realm by di.instance(tag = "UI")

    /**
     * Signals with no payload except unacknowledgedCountEvent. Each is fired via call(), or by
     * setting a value, by exactly one branch of the methods below.
     */
    val selectionRequiredEvent = SingleLiveEvent<Void>()
    val pendingPurchaseEvent = SingleLiveEvent<Void>()
    val alreadySubscribedEvent = SingleLiveEvent<Void>()
    val missingMonthlyProductEvent = SingleLiveEvent<Void>()
    val missingYearlyProductEvent = SingleLiveEvent<Void>()
    val restoreCompletedEvent = SingleLiveEvent<Void>()
    val restoreEvent = SingleLiveEvent<Void>()
    val upgradeEvent = SingleLiveEvent<Void>()
    val nothingToAcknowledgeEvent = SingleLiveEvent<Void>()
    val unacknowledgedCountEvent = SingleLiveEvent<Int>()
    val loggedOutEvent = SingleLiveEvent<Void>()
    val loggedInEvent = SingleLiveEvent<Void>()
    val purchaseCheckFailedEvent = SingleLiveEvent<Void>()
    val upgradeRequiredEvent = SingleLiveEvent<Void>()
    val subscriptionBlockedEvent = SingleLiveEvent<Void>()


    /**
     * Set to true when startPurchase asks the server whether a purchase is allowed. Reset 300 ms
     * after that request ends, whether it succeeded or failed.
     */
    val loading by lazy { MutableLiveData<Boolean>().apply { value = false } }
    /**
     * Pair of product id and vehicle id. onPurchasesUpdated reads it later to know which purchase
     * to save and for which vehicle.
     */
    val productSelection = SingleLiveEvent<Pair<String, String>>()
    private val purchases = billingClientLifecycle.purchases
    private val productDetailsMap = billingClientLifecycle.productDetails
    /**
     * Starts at Select. onPurchasesUpdated reacts only while the state is still Select, so once
     * saving sets Loading, later purchase updates are ignored.
     */
    val viewState by lazy { MutableLiveData<ViewState>().apply { value = ViewState.Select } }
    val selectedPlan by lazy { MutableLiveData<UnlimitedSubscriptionPeriod>().apply { value = UnlimitedSubscriptionPeriod.MITENO_UNLIMITED_YEARLY } }
    val subscriptionItems by lazy { MutableLiveData<Resource<List<SubscriptionItem.ListItem>>>().apply { value = Resource.loading() } }
    /**
     * Filled by processUnacknowledgedPurchases. While it is non-null, startPurchase saves this
     * purchase instead of asking the server and starting a new billing flow.
     */
    val pendingPurchase = MutableLiveData<Purchase?>()
    /**
     * runBlocking suspends the thread that constructs the view model until load() returns, and the
     * result is converted to Float.
     */
    val basicFeaturesKmLimit = runBlocking { getBasicPlanKmLimit.load() }.toFloat()

    /**
     * Both mediators re-read the whole product details map on every change. They post only when
     * their key is present, so they keep their last value if a later map lacks that product.
     */
    val monthlyProductDetails = MediatorLiveData<ProductDetails>()
    val yearlyProductDetails = MediatorLiveData<ProductDetails>()
    init {
        monthlyProductDetails.addSource(productDetailsMap) {
            productDetailsMap.value?.get("miteno_unlimited_monthly_1")?.let { details ->
                Logger2.logger.log("monthlyProductDetails %s", details.name)
                monthlyProductDetails.postValue(details)
            }
        }
        yearlyProductDetails.addSource(productDetailsMap) {
            productDetailsMap.value?.get("miteno_unlimited_yearly_1")?.let { details ->
                Logger2.logger.log("yearlyProductDetails %s", details.name)
                yearlyProductDetails.postValue(details)
            }
        }
    }

    /**
     * A null plan throws, because there is no product to buy. The default value set above is
     * yearly.
     */
    private fun dispatchPurchaseByPlan(vehicleId: String) {
        when (selectedPlan.value) {
            UnlimitedSubscriptionPeriod.MITENO_UNLIMITED_MONTHLY -> purchaseMonthlyPlan(vehicleId)
            UnlimitedSubscriptionPeriod.MITENO_UNLIMITED_YEARLY -> purchaseYearlyPlan(vehicleId)
            null -> throw IllegalArgumentException()
        }
    }

    /**
     * When the purchase utilities find no unpurchased monthly product id among the current
     * purchases, the UI is told through missingMonthlyProductEvent. Otherwise the found id is
     * posted for the billing flow.
     */
    private fun purchaseMonthlyPlan(vehicleId: String) {
        val monthlyProductId = PurchaseUtils.findUnpurchasedMonthlyProduct(purchases.value)
        if (monthlyProductId == null) {
            missingMonthlyProductEvent.call()
        } else {
            setPendingProductSelection(monthlyProductId, vehicleId)
        }
    }

    private fun purchaseYearlyPlan(vehicleId: String) {
        val yearlyProductId = PurchaseUtils.findUnpurchasedYearlyProduct(purchases.value)
        if (yearlyProductId == null) {
            missingYearlyProductEvent.call()
        } else {
            setPendingProductSelection(yearlyProductId, vehicleId)
        }
    }

    /**
     * Rebuilds the list with the header at index 0, followed by one row per owned vehicle.
     * Vehicles with an unlimited subscription get a row showing its end time. The others get a
     * selectable row. getSelectedVehicle() still reads the old list here, so a selection survives
     * the rebuild. For example, if vehicle B was selected before, B's new row is created with
     * selected = true.
     */
    private fun refreshSubscriptionItems() {
        // Subscription Items
        // 0. header item
        // 1. selectable items and subscribed items
        val items = mutableListOf<SubscriptionItem.ListItem>(SubscriptionItem.HeaderDataModel())
        val subscriptionItems = vehiclesRepository.getOwnedVehicles().map {
            androidFeaturesRepository.findUnlimitedSubscription(realmUI, it.vehicleId)?.let { subscription ->
                SubscriptionItem.VehicleWithSubscriptionDataModel(it, subscription.endTime)
            } ?: run {
                SubscriptionItem.VehicleWithoutSubscriptionDataModel(it, Resource.loading(), getSelectedVehicle()?.equals(it) ?: false)
            }
        }
        items.addAll(subscriptionItems)
        this.subscriptionItems.value = Resource.success(items)
    }

    /**
     * Does nothing when no purchase is pending.
     */
    private fun completePendingPurchase(vehicleId: String) {
        pendingPurchase.value?.let {
            saveGooglePlayPurchase(it, vehicleId)
        }
    }

    /**
     * Indexes into subscriptionItems whose selected flag changed in place. Observers redraw only
     * those rows.
     */
    val changedRowIndices by lazy { MutableLiveData<List<Int>>().apply { value = emptyList() } }

    private val saveRetryCount = 3
    private val saveRetryDelayMillis = 2000 // ms
    private val acknowledgeRetryCount = 3
    private val acknowledgeRetryDelayMillis = 2000 // ms

    /**
     * Returns silently when the purchase has no product or no user is logged in. Otherwise it
     * switches to Loading and sends the token to the server, retrying as set by the constants
     * above. On success the new subscription is fetched. On final failure the purchase is stored
     * locally through recordSubscriptionPurchase, and the state becomes AcknowledgementFailed.
     */
    @SuppressLint("CheckResult")
    private fun saveGooglePlayPurchase(purchase: Purchase, vehicleId: String) {
        val productId = purchase.products.firstOrNull() ?: return
        val purchaseToken = purchase.purchaseToken
        val userId = userSession.userId ?: return

        // Show purchase progress
        viewState.value = ViewState.Loading
        restoreEvent.call()
        billingPlayRepository
            .savePlayPurchase(userId, vehicleId, purchaseToken, productId)
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(saveRetryCount, saveRetryDelayMillis))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger2.logger.log("saveGooglePlaySubscriptionPurchase success")
                fetchNewSubscription(userId, vehicleId)
            }, {
                Logger2.logger.log("saveGooglePlaySubscriptionPurchase failed")
                Logger2.logger.logThrowable(it)
                billingPlayRepository.recordSubscriptionPurchase(realmUI, vehicleId, purchaseToken, productId)
                viewState.value = ViewState.AcknowledgementFailed
            })
    }

    /**
     * retryWhen sits after andThen, so each retry resubscribes the whole chain and runs the
     * feature refresh again as well as the subscription id lookup. Only when both succeed does the
     * state become Success.
     */
    @SuppressLint("CheckResult")
    private fun fetchNewSubscription(userId: String, vehicleId: String) {
        upgradeEvent.call()
        androidFeaturesRepository.refreshEnabledFeatures(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .andThen(androidFeaturesRepository.getUnlimitedSubscriptionId(vehicleId))
            .retryWhen(RetryWithDelay(acknowledgeRetryCount, acknowledgeRetryDelayMillis))
            .subscribe({
                viewState.value = ViewState.Success
            }, {
                Logger2.logger.logThrowable(it)
                viewState.value = ViewState.GetNewSubscriptionFromServerFailed
            })
    }

    /**
     * Checks run in a fixed order, and the first that matches ends the call: no selected vehicle,
     * an active local subscription, a local purchase record for the vehicle, a pending purchase,
     * and finally the server check. A null isAllowedToBuySubscription counts as not allowed.
     */
    fun startPurchase() {
        val vehicle = getSelectedVehicle()
        if (vehicle == null) {
            selectionRequiredEvent.call()
            return
        }

        val vehicleId = vehicle.vehicleId
        // Block the purchase if the vehicle already has a subscription
        if (androidFeaturesRepository.hasUnlimitedAccess(realmUI, vehicleId)) {
            alreadySubscribedEvent.call()
            return
        }
        // Block the purchase if there's a purchase saved locally for the vehicle
        if (billingPlayRepository.hasSubscriptionRecordForUser(realmUI, vehicleId)) {
            pendingPurchaseEvent.call()
            return
        }

        // Complete a pending purchase instead of starting a new one
        if (isPurchasePending()) {
            completePendingPurchase(vehicleId)
        } else {
            loading.value = true
            disposables.add(androidSubscriptionRepository
                .isAllowedToBuySubscription(vehicleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // Reset the loading flag shortly afterwards
                    Completable.timer(300L, TimeUnit.MILLISECONDS, Schedulers.io()).subscribe {
                        loading.postValue(false)
                    }
                }
                .subscribe({
                    if (it.isAllowedToBuySubscription == true) {
                        dispatchPurchaseByPlan(vehicleId)
                    } else {
                        val subscription = it.latestSubscription?.toFeatureEntity()
                        // A latest subscription that is active or paid leads to
                        // upgradeRequiredEvent. A missing or inactive one leads to
                        // subscriptionBlockedEvent.
                        val isLocallyValidButHasntBeenSavedOnServer = subscription?.isActiveOrPaid ?: false
                        if (isLocallyValidButHasntBeenSavedOnServer) {
                            upgradeRequiredEvent.call()
                        } else {
                            subscriptionBlockedEvent.call()
                        }
                    }
                }, {
                    Logger2.logger.logThrowable(it)
                    purchaseCheckFailedEvent.call()
                }))
        }
    }

    private fun setPendingProductSelection(productId: String, vehicleId: String) {
        productSelection.postValue(productId to vehicleId)
    }

    /**
     * Only rows without a subscription take part, and they are changed in place, so the list
     * object itself is not replaced. For example, with rows [header, A selected, B, C], clicking C
     * with true gives A false and C true, and changedRowIndices becomes [1, 3]. Passing false for
     * the clicked row deselects it.
     */
    fun updateVehicleSelection(vehicleId: String, vehicleListHasScrollPosition: Boolean) {
        val updated = mutableListOf<Int>()
        for ((i, v) in (subscriptionItems.value?.data ?: listOf()).withIndex()) {
            if (v !is SubscriptionItem.VehicleWithoutSubscriptionDataModel)
                continue

            // deselect all except the clicked one
            if (v.vehicle.vehicleId != vehicleId && v.selected) {
                v.selected = false
                updated.add(i)
            } else if (v.vehicle.vehicleId == vehicleId) {
                v.selected = vehicleListHasScrollPosition
                updated.add(i)
            }
        }
        changedRowIndices.value = updated
    }

    /**
     * Keeps the previous rows visible while loading. On failure it replaces them with an error
     * that carries no data.
     */
    @SuppressLint("CheckResult")
    fun loadVehicleSubscriptions() {
        val userId = userSession.userId ?: return
        subscriptionItems.value = Resource.loading(subscriptionItems.value?.data)
        androidFeaturesRepository
            .refreshEnabledFeatures(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                refreshSubscriptionItems()
            }, {
                subscriptionItems.value = Resource.error()
                Logger2.logger.logThrowable(it)
            })
    }

    @SuppressLint("CheckResult")
    fun onPurchasesUpdated(purchases: List<Purchase>) {
        if (purchases.isNotEmpty() && viewState.value == ViewState.Select) {

            val productSelection = this.productSelection.value ?: return
            val selectedProductId = productSelection.first

            purchases.firstOrNull { purchase ->
                purchase.products.contains(selectedProductId) && !purchase.isAcknowledged
            }?.also { purchase ->
                saveGooglePlayPurchase(purchase, productSelection.second)
            } ?: return
        }
    }

    /**
     * Narrows the billing purchases step by step. First it drops those whose token is already
     * stored locally, then those already acknowledged, then those with a saved subscription. For
     * example, with 3 purchases, 1 stored and 1 acknowledged, one is left. If that one has a saved
     * subscription, unacknowledgedCountEvent receives 1. Otherwise it is staged as pending.
     */
    fun processUnacknowledgedPurchases() {
        if (userSession.currentSession() == null) {
            loggedOutEvent.call()
            return
        }

        // Purchases that haven't been saved locally yet
        val unSavedSubscriptions = purchases.value?.filter {
            androidFeaturesRepository.findByPurchaseToken(realmUI, it.purchaseToken) == null
        }
        if (unSavedSubscriptions.isNullOrEmpty()) {
            nothingToAcknowledgeEvent.call()
            return
        }

        val unAcknowledged = unSavedSubscriptions.filter { !it.isAcknowledged }
        if (unAcknowledged.isEmpty()) {
            nothingToAcknowledgeEvent.call()
            return
        }

        // Skip purchases that are already queued locally
        val unOwnedAndUnacknowledged = unAcknowledged.filter { !billingPlayRepository.hasSavedSubscription(realmUI, it.purchaseToken) }
        if (unOwnedAndUnacknowledged.isEmpty()) {
            unacknowledgedCountEvent.value = unAcknowledged.size
            return
        }

        // Only the first remaining purchase is handled per call. Its product id decides the plan,
        // so a later dispatch would use the matching period.
        val purchase = unOwnedAndUnacknowledged.first()
        val productId = purchase.products.firstOrNull() ?: run {
            nothingToAcknowledgeEvent.call()
            return
        }

        if (PurchaseUtils.isMonthlyProduct(productId)) {
            selectedPlan.value = UnlimitedSubscriptionPeriod.MITENO_UNLIMITED_MONTHLY
        } else if (PurchaseUtils.isYearlyProduct(productId)) {
            selectedPlan.value = UnlimitedSubscriptionPeriod.MITENO_UNLIMITED_YEARLY
        } else {
            nothingToAcknowledgeEvent.call()
            return
        }

        pendingPurchase.value = purchase
    }

    /**
     * Fires exactly one of the two events, depending on whether a session exists.
     */
    fun checkAccountState() {
        if (userSession.currentSession() == null) {
            loggedOutEvent.call()
            return
        }

        loggedInEvent.call()
    }


    /**
     * True while processUnacknowledgedPurchases has staged a purchase. startPurchase uses this to
     * choose between completing that purchase and starting a new one.
     */
    fun isPurchasePending(): Boolean = pendingPurchase.value != null

    enum class ViewState {
        Select,
        Loading,
        Success,
        AcknowledgementFailed,
        GetNewSubscriptionFromServerFailed
    }


    /**
     * Looks up the billing client's current map and returns null until product details have been
     * loaded or when the id is not in them.
     */
    fun getProductDetails(productId: String): ProductDetails? {
        return productDetailsMap.value?.get(productId)
    }

    /**
     * Returns the first selected row among vehicles without a subscription. Subscribed rows are
     * never considered, and an empty or loading list yields null.
     */
    fun getSelectedVehicle() : Vehicle2? {
        for (item in subscriptionItems.value?.data ?: listOf()) {
            when (item) {
                is SubscriptionItem.VehicleWithoutSubscriptionDataModel -> if (item.selected) return item.vehicle
                else -> {}
            }
        }
        return null
    }

    /**
     * Emits loading first, then success with the usage for the vehicle. Any error is logged and
     * turned into an error resource, so the stream completes without throwing.
     */
    fun observeVehicleSubscription(vehicleId: String, useCache: Boolean = true): LiveData<Resource<BusinessKmUsage>> {
        return Observable
            .just(Resource.loading<BusinessKmUsage>())
            .mergeWith(
                androidSubscriptionRepository
                    .getBusinessUsage2(vehicleId, useCache)
                    .toObservable()
                    .map { Resource.success(it) }
            )
            .onErrorReturn {
                Logger2.logger.logThrowable(it)
                Resource.error()
            }
            .subscribeOn(Schedulers.io())
            .toLiveData()
    }
}
