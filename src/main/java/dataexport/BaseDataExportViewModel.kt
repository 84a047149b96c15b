/*
 * Shared base for data-export screens: subclasses build and send the export request, while this
 * class supplies the injected repositories, the recipient and email inputs, the vehicle list
 * refreshed on each onResume, and the signals and loading flag the screen observes. Business usage
 * per vehicle is streamed as a Resource through Rx, with subscriptions kept in disposables2 until
 * onCleared or resetDisposables disposes them.
 */
package dataexport

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.di.SingleLiveEvent
import app.domain.model.BusinessKmUsage
import app.domain.model.FeatureDomain
import app.vehicle3.Vehicle2
import co.miteno.domain.repository.AppLifeInfoRepository
import app.user.usecase.ObserveCurrentUser
import co.miteno.miteno.api.services.DataExportService
import app.repository2.FeatureRepository as AndroidFeaturesRepository
import app.repository2.AndroidSubscriptionRepository
import app.repository2.RealmVehiclesRepository
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.kodein.di.instance
import resource.Resource
import logging.Logger2

abstract class BaseDataExportViewModel(application: Application) :
  app.viewmodel.LiveDataViewModel(application) {

  protected val vehiclesRepository: RealmVehiclesRepository by instance()
  protected val dataExportService: DataExportService by instance()
  private val androidSubscriptionRepository: AndroidSubscriptionRepository by instance()
  protected val androidFeaturesRepository: AndroidFeaturesRepository by instance()
  private val appLifeInfoRepository: AppLifeInfoRepository by instance()
  val observeCurrentUser: ObserveCurrentUser by instance()
  private val realmUI: Realm by instance(tag = "UI")
  protected val json: Json by instance(tag = "API_SERIALIZATION")

  val recipient = MutableLiveData<String>()

  val lastExportDates = MutableLiveData<List<Vehicle2>>()

  /**
   * Follows the current user; a null user maps to a null email, which DataExportViewModel treats
   * as missing.
   */
  val email = observeCurrentUser.observe().mapLatest { it?.email }.asLiveData()

  // Void? as call() sends null: an observer's lambda of a non-null Void threw on it.
  val exportCompletedSignal = SingleLiveEvent<Void?>()
  val exportFailedSignal = SingleLiveEvent<Void?>()
  val loading = MutableLiveData<Boolean>()

  fun observeVehicle(vehicleId: String): LiveData<Resource<BusinessKmUsage>> {
    // Emits loading first, then success with the business usage; any error is logged and turned
    // into one error Resource, so observers never receive the exception itself.
    return Observable.just(Resource.loading<BusinessKmUsage>())
      .concatWith(androidSubscriptionRepository.getBusinessUsage2(vehicleId).toObservable().map(Resource.Companion::success))
      .onErrorReturn {
        Logger2.log(it)
        Resource.error()
      }
      .subscribeOn(Schedulers.io())
      .toLiveData(disposable = disposables2)
  }

  fun getUnlimitedFeature(vehicleId: String): FeatureDomain? {
    return androidFeaturesRepository.findUnlimitedFeature(realm = realmUI, vehicleId = vehicleId)
  }

  fun hasUnlimitedAccess(vehicleId: String): Boolean {
    return androidFeaturesRepository.hasUnlimitedAccess(realm = realmUI, vehicleId = vehicleId)
  }

  open fun onResume(owner: LifecycleOwner) {
    loadLastExportDates()
  }

  /**
   * Held in a var so resetDisposables can swap in a fresh container, since a disposed
   * CompositeDisposable also disposes anything added to it later.
   */
  private var disposables2 = CompositeDisposable()

  override fun onCleared() {
    resetDisposables()
    super.onCleared()
  }

  /**
   * Cancels every running observeVehicle stream, and the new container lets later calls subscribe
   * again.
   */
  fun resetDisposables() {
    disposables2.dispose()
    disposables2 = CompositeDisposable()
  }

  private fun loadLastExportDates() {
    val vehicles = vehiclesRepository.getUserVehicles()
    // Setting value directly requires the caller to be on the main thread.
    lastExportDates.value = vehicles
  }

  protected fun updateLastDataExportTimestamp(): Job {
    // Runs in viewModelScope, so clearing the view model cancels a save still in progress; the
    // returned Job lets callers wait for or cancel it.
    return viewModelScope.launch { appLifeInfoRepository.saveLastDataExportTimestamp() }
  }
}
