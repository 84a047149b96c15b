/*
 * Tracks a roadside assistance request for a chosen vehicle and exposes its state as LiveData.
 * Selecting a vehicle looks up its roadside subscription id on an IO thread. The feature with that
 * id is then read from Realm on the main thread to fill in summary, status and whether help is
 * assigned. While it is unassigned, a one-second ticker publishes the time elapsed since the
 * request started. Once it is assigned, the ticker stops and the arrival time is published.
 */
package co.miteno.miteno.ui.main.roadside_assist

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.viewmodel.LiveDataViewModel
import io.realm.Realm
import app.vehicle3.Vehicle2 as Vehicle
import app.vehicle3.getCurrentUserVehicle
import app.vehicle3.getFeatureById
import org.kodein.di.instance
import app.repository2.FeatureRepository as AndroidFeaturesRepository
import app.datastore2.RealmRepository as DataStore
import app.net2.DateUtils
import time.ElapsedTime
import user.current.CurrentUserResolver as GetCurrentUserDomainLegacy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit

class RoadsideAssistViewModel(application: Application) : LiveDataViewModel(application) {

    enum class RequestStage {
        Details, Call, Error, Finish
    }

    /**
     * Set only when a loaded feature is unassigned; while it is null, ticks publish nothing.
     */
    private var startTime: Date? = null

    private val androidFeaturesRepository: AndroidFeaturesRepository by di.instance()

    private val dataStore: DataStore by di.instance()

    private val subscriptions = CompositeDisposable()

    private val getCurrentUserDomainLegacy: GetCurrentUserDomainLegacy by di.instance()

    val vehicle by lazy {
        val value = MutableLiveData<Vehicle>()
        value.setValue(getCurrentUserVehicle(getCurrentUserDomainLegacy))

        value
    }

    val stage by lazy {
        val value = MutableLiveData<RequestStage>()
        value.setValue(RequestStage.Details)

        value
    }

    val submitting by lazy {
        val value = MutableLiveData<Boolean>()
        value.setValue(false)

        value
    }

    val requestData by lazy {
        MutableLiveData<ElapsedTime>()
    }

    val assigned by lazy {
        val value = MutableLiveData<Boolean>()
        value.setValue(false)

        value
    }

    val estimatedArrival by lazy {
        MutableLiveData<Date>()
    }

    val summary by lazy {
        MutableLiveData<String>()
    }

    val status by lazy {
        MutableLiveData<String>()
    }

    /**
     * Kept apart from subscriptions so the ticker can be reset without cancelling a pending
     * lookup; it is a var because stopPolling swaps in a fresh container.
     */
    private var pollSubscription = CompositeDisposable()

    // Refreshes the elapsed time since the request started once a second.
    private fun startPolling() {
        // The tick values are ignored; each tick recomputes the span between now and startTime, so
        // a late or skipped tick still shows the correct time.
        pollSubscription
        .add(Observable.interval(1000, TimeUnit.MILLISECONDS)
        .timeInterval()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            startTime?.let { time ->
                requestData.setValue(DateUtils.durationBetween(Date(), time))
            }
        }, {
            timber.log.Timber.e(it)
        }))
    }

    private fun stopPolling() {
        // A disposed CompositeDisposable disposes anything added to it later, so the next line's
        // replacement is what lets startPolling work again.
        pollSubscription.dispose()

        pollSubscription = CompositeDisposable()
    }

    private fun loadRequest() {
        // With no vehicle or no id, nothing runs and stage and submitting keep their values.
        vehicle.value?.vehicleId?.let { vehicleId ->
            subscriptions.add(
                androidFeaturesRepository
                .getRoadsideSubscriptionId(vehicleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { submitting.setValue(true) }
                .doFinally { submitting.setValue(false) }
                .subscribe({
                    // This runs on the main thread, so the Realm read and the LiveData setValue
                    // calls below happen there too.
                    loadRequestFromRealm(it)
                }, {
                    timber.log.Timber.w(it)

                    // Error is set only when the lookup fails; a feature missing from Realm just
                    // stops the ticker.
                    stage.setValue(RequestStage.Error)
                }))
        }
    }

    private fun loadRequestFromRealm(featureId: String) {
        // use closes the Realm instance once the fields have been copied into LiveData.
        Realm.getDefaultInstance().use { realm ->
            var feature = realm.getFeatureById(featureId)

            if (feature != null) {
                val isAssigned = feature.isCurrent
                assigned.setValue(isAssigned)

                val duration = feature.duration
                val paymentMethod = feature.paymentMethod
                val productName = feature.productName

                summary.setValue("$duration $paymentMethod $productName")
                status.setValue(feature.planName)

                // isCurrent is read as assigned: true shows the end time as the arrival, false
                // restarts timing from the feature's start time.
                if (isAssigned) {
                    estimatedArrival.setValue(feature.endTime)

                    stopPolling()
                } else {
                    startTime = feature.startTime

                    startPolling()
                }
            } else {
                stopPolling()
            }
        }
    }

    fun selectVehicle(vehicleId: String) {
        // If no vehicle matches, the value becomes null and loadRequest does nothing.
        vehicle.setValue(
            dataStore.findVehicleById(vehicleId)
        )

        loadRequest()
    }

    override fun onCleared() {
        super.onCleared()

        // Ends the ticker and pending requests so they do not outlive the view model.
        subscriptions.dispose()
        stopPolling()
    }
}
