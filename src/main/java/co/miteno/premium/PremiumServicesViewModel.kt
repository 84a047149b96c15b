/*
 * Gives a premium-services screen its per-vehicle subscription state, business-km usage and
 * roadside-assist flag as LiveData. Vehicle states are built synchronously from the user's
 * vehicles and from Realm lookups made through the feature repository. They are built once on
 * first access, then again each time refreshVehicleStates finishes refreshing features. Roadside
 * availability is posted once, from a coroutine started at construction. Purchases are the billing
 * lifecycle's own LiveData, passed through unchanged.
 */
package co.miteno.premium

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository2.AndroidSubscriptionRepository
import app.repository2.FeatureRepository
import app.repository2.RealmVehiclesRepository
import app.user.usecase.GetCurrentUserUseCase
import app.vehicle3.Vehicle2 as Vehicle
import app.viewmodel.LiveDataViewModel
import app.domain.model.BusinessKmUsage
import co.miteno.miteno.billing.play.BillingPlayClientLifecycle
import com.android.billingclient.api.Purchase
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import kotlinx.coroutines.launch
import org.kodein.di.instance
import resource.Resource
import user.current.CurrentUserResolver
import logging.Logger2
import io.reactivex.android.schedulers.AndroidSchedulers

class PremiumServicesViewModel (
        application: Application
) : LiveDataViewModel(application) {
    private val vehiclesRepository: RealmVehiclesRepository by di.instance()
    private val androidSubscriptionRepository: AndroidSubscriptionRepository
            by di.instance()
    private val androidFeaturesRepository: FeatureRepository
            by di.instance()
    private val getCurrentUser: GetCurrentUserUseCase by di.instance()
    private val billingClientLifecycle: BillingPlayClientLifecycle by di.instance()
    private val realmUI: Realm by di.instance(tag = "UI")
    private val getCurrentUserDomainLegacy: CurrentUserResolver by di.instance()

    private val purchases: MutableLiveData<List<Purchase>> = billingClientLifecycle.purchases
    /**
     * Lazy, so the first build runs when the state is first read; that build queries realmUI, so
     * the first read must happen on that Realm's thread.
     */
    private val vehicleStates: MutableLiveData<Resource<List<Pair<Vehicle, List<PremiumService>>>>> by lazy {
        MutableLiveData<Resource<List<Pair<Vehicle, List<PremiumService>>>>>().apply {
            value = Resource.success(buildVehicleStates())
        }
    }
    private val roadsideAssistAvailable = MutableLiveData(false)

    /**
     * Only stored and read back through getChecked and setChecked.
     */
    private var checked: Boolean = false

    init {
        viewModelScope.launch {
            // If there is no current user, nothing is posted and the flag stays false.
            getCurrentUser()?.let { user ->
                roadsideAssistAvailable.postValue(
                        androidFeaturesRepository
                                .hasRoadsideAccess(user)
                )
            }
        }
    }

    /*********
     * Public methods
     */
    fun loadVehicle(vehicleId: String): LiveData<Resource<BusinessKmUsage>> = Observable.just(Resource.loading<BusinessKmUsage>())
            .mergeWith(androidSubscriptionRepository.getBusinessUsage2(vehicleId)
                    .toObservable()
                    .map { usage -> Resource.success(usage) }
            )
            .onErrorReturn { error ->
                Logger2.logError(error)
                // Observers first see loading; any failure then becomes an error Resource with no
                // data, and the stream ends.
                Resource.error()
            }
            .subscribeOn(Schedulers.io())
            .toLiveData()

    /**
     * The subscription is never kept or disposed, so the refresh always runs to completion.
     */
    @SuppressLint("CheckResult")
    fun refreshVehicleStates() {
        // Reading value here forces the lazy build first, so the loading state carries the current
        // list.
        vehicleStates.value = Resource.loading(vehicleStates.value?.data)
        // When no user resolves, an empty id is passed on; observeOn(main) matters because the
        // rebuild reads realmUI and sets value directly.
        getCurrentUserDomainLegacy.resolveUser()?.id.orEmpty()
                .let(androidFeaturesRepository::refreshEnabledFeatures)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { vehicleStates.value = Resource.success(buildVehicleStates()) },
                        { error ->
                            vehicleStates.value = Resource.error(buildVehicleStates())
                            // The list is rebuilt from local data even on failure, so the error
                            // state still carries vehicles.
                            Logger2.logError(error)
                        }
                )
    }

    /*********
     * Private helpers
     */
    private fun buildVehicleFeatures(vehicle: Vehicle): List<PremiumService> =
            with(androidFeaturesRepository) {
                val roadside = findRoadsideSubscription(realmUI, vehicle.vehicleId)
                val unlimited = findUnlimitedSubscription(realmUI, vehicle.vehicleId)
                // Each vehicle yields exactly two entries, unlimited first; a service counts as
                // active only when a subscription record was found.
                listOf(
                        PremiumService(unlimited != null, ServiceType.MITENO_UNLIMITED, unlimited),
                        PremiumService(roadside != null, ServiceType.ROADSIDE_ASSIST, roadside)
                )
            }

    /**
     * Runs two subscription lookups per vehicle, all on the calling thread.
     */
    private fun buildVehicleStates(): List<Pair<Vehicle, List<PremiumService>>> =
            vehiclesRepository.getUserVehicles().map { vehicle -> Pair(vehicle, buildVehicleFeatures(vehicle)) }

    /*********
     * Public accessors
     */
    val getChecked: Boolean
        get() = checked

    /**
     * Plain setter, with no LiveData or notification behind it.
     */
    fun setChecked(value: Boolean) {
        checked = value
    }

    /**
     * Exposes the mutable LiveData itself, so callers can also write to it.
     */
    val getPurchases: MutableLiveData<List<Purchase>>
        get() = purchases

    val getVehicleStates: MutableLiveData<Resource<List<Pair<Vehicle, List<PremiumService>>>>>
        get() = vehicleStates

    val getRoadsideAssistAvailable: MutableLiveData<Boolean>
        get() = roadsideAssistAvailable
}
