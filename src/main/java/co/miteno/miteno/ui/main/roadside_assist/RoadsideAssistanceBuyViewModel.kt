/*
 * Runs a roadside-assistance purchase flow for one vehicle and exposes the current step and the
 * form fields as LiveData. Selecting a vehicle loads it from the data store and checks whether it
 * already has a subscription. requestSubscription checks the form, stores the vehicle details and
 * phone, and asks the API for a payment URL. fetchSubscriptionId then retries the feature lookup
 * until an id arrives or the retries run out. Every Rx subscription is added to disposables.
 */
package co.miteno.miteno.ui.main.roadside_assist

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import co.miteno.domain.exceptions.NotFoundException
import co.miteno.domain.exceptions.NotLoggedInException
import app.user.usecase.GetCurrentUserUseCase as GetCurrentUser
import app.user.usecase.ObserveCurrentUser
import app.user.usecase.PushUserProfileToRemoteOrQueue
import app.user.usecase.UpdateUserUseCase as UpdateUser
import co.miteno.miteno.api.dto.RequestRoadsideAssistanceSubscriptionDto
import co.miteno.miteno.api.dto.RequestRoadsideAssistanceSubscriptionResponseDto
import app.api.RoadsideAssistanceApi as RoadsideAssistanceService
import app.repository2.FeatureRepository as AndroidFeaturesRepository
import app.datastore2.RealmRepository as DataStore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import app.user.User
import org.kodein.di.instance
import app.net2.RetryWithDelay
import app.vehicle3.Vehicle2
import app.viewmodel.LiveDataViewModel

class RoadsideAssistanceBuyViewModel(
    application: Application
) : LiveDataViewModel(application) {

    private val dataStore: DataStore by instance()
    private val roadsideAssistanceService: RoadsideAssistanceService by instance()
    private val androidFeaturesRepository: AndroidFeaturesRepository by instance()
    private val getCurrentUser: GetCurrentUser by instance()
    private val pushUserProfileToRemoteOrQueue: PushUserProfileToRemoteOrQueue by instance()
    private val updateUser: UpdateUser by instance()
    private val observeCurrentUser: ObserveCurrentUser by instance()

    private val maxRetries: Int
    private val delayMillis: Int

    enum class BuyStep {
        YesNo, Phone, Color, Registration, Confirm, Pay, Successful, Finish, Cancel, PaymentNetworkError, AlreadySubscribed, NetworkError
    }

    /**
     * Within this class the step is only set to AlreadySubscribed, NetworkError, Successful or
     * PaymentNetworkError. The other steps must be set by callers.
     */
    val step by lazy { MutableLiveData<BuyStep>().apply { value = BuyStep.YesNo } }
    val currentUser: LiveData<User?> = observeCurrentUser().asLiveData()
    val selectedVehicle by lazy { MutableLiveData<Vehicle2>() }
    /**
     * The starting value is read once, on first access. If that happens before a vehicle is
     * selected, it stays null and later vehicle changes do not update it.
     */
    val registration by lazy { MutableLiveData<String>().apply { value = selectedVehicle.value?.rego } }
    /**
     * Like registration, this is seeded once from whatever user value exists on first access,
     * which may be null if the flow has not emitted yet.
     */
    val phone by lazy { MutableLiveData<String>().apply { value = currentUser.value?.phone } }
    val colour by lazy { MutableLiveData<String>().apply { value = selectedVehicle.value?.colour } }
    val paymentUrl by lazy { MutableLiveData<String>().apply { value = "" } }
    val paymentLoading by lazy { MutableLiveData<Boolean>().apply { value = false } }
    val loading by lazy { MutableLiveData<Boolean>().apply { value = false } }
    val subscriptionId by lazy { MutableLiveData<String>().apply { value = "" } }

    init {
        // These are passed to RetryWithDelay in fetchSubscriptionId, as its first and second
        // arguments.
        maxRetries = 14
        delayMillis = 2000
    }

    private fun checkExistingSubscription(vehicleId: String) {
        // With no loaded user the check is skipped silently, and the step stays as it is.
        val userId = currentUser.value?.userId ?: return

        // andThen starts the subscription lookup only after the refresh completes. If the refresh
        // fails, the lookup is skipped and the error handler runs instead.
        val disposable = androidFeaturesRepository.refreshEnabledFeatures(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .andThen(androidFeaturesRepository.getRoadsideSubscriptionId(vehicleId))
            .subscribe(
                {
                    // Any emitted id means the vehicle already has a subscription.
                    step.value = BuyStep.AlreadySubscribed
                },
                { error ->
                    if (error is NotFoundException) {
                        // NotFoundException is the normal "no subscription" case, so the step is
                        // left unchanged and the purchase can go on.
                        timber.log.Timber.d("No active roadside assist subscription for vehicleId %s", vehicleId)
                    } else {
                        step.value = BuyStep.NetworkError
                    }
                }
            )
        disposables.add(disposable)
    }

    fun fetchSubscriptionId() {
        val vehicleId = selectedVehicle.value?.vehicleId ?: return
        val userId = currentUser.value?.userId ?: return
        // Clears any old URL and shows both spinners while the lookup is retried.
        paymentUrl.value = ""
        paymentLoading.value = true
        loading.value = true
        val disposable = androidFeaturesRepository.refreshEnabledFeatures(userId)
            .subscribeOn(Schedulers.io())
            .andThen(androidFeaturesRepository.getRoadsideSubscriptionId(vehicleId))
            .retryWhen(RetryWithDelay(maxRetries, delayMillis))
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { }
            .subscribe({
                // The success path and the error path both move to Successful and clear both
                // flags. After an error, subscriptionId keeps its previous value, which starts as
                // "".
                subscriptionId.value = it
                step.value = BuyStep.Successful
                paymentLoading.postValue(false)
                loading.postValue(false)
            }, {
                timber.log.Timber.w(it)
                step.value = BuyStep.Successful
                paymentLoading.postValue(false)
                loading.postValue(false)
            })
        disposables.add(disposable)
    }

    private fun saveData(color: String?, registration: String?, phone: String?) {
        val vehicle = selectedVehicle.value
        if (vehicle != null) {
            // Vehicle details are written only when a vehicle is selected. The user update below
            // runs either way.
            dataStore.updateVehicleDetails(registration, color, vehicle)
        }
        viewModelScope.launch {
            // runCatching absorbs every failure, including a missing user. The profile is then
            // simply not pushed.
            val result = runCatching {
                val existingUser = getCurrentUser() ?: throw NotLoggedInException()
                val updatedUser = existingUser.copy(phone = phone)
                updateUser.updateUser(updatedUser)
            }
            if (result.isSuccess) {
                pushUserProfileToRemoteOrQueue()
            }
        }
    }

    fun requestSubscription() {
        val vehicleId = selectedVehicle.value?.vehicleId
        val color = colour.value
        val registration = registration.value
        val phone = phone.value
        // If any field is null or empty, the method returns without changing the step or any
        // loading flag.
        if (vehicleId.isNullOrEmpty() || color.isNullOrEmpty() || registration.isNullOrEmpty() || phone.isNullOrEmpty()) {
            return
        }
        if (selectedVehicle.value != null) {
            saveData(color, registration, phone)
        }
        val dto = RequestRoadsideAssistanceSubscriptionDto(registration, color, phone)
        val disposable = roadsideAssistanceService.requestRoadsideAssistance(vehicleId, dto)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // This runs when the request is subscribed, so an older URL never shows while the
                // new one is loading.
                paymentUrl.value = ""
                paymentLoading.value = true
            }
            .doFinally { paymentLoading.value = false }
            .subscribe({ response: RequestRoadsideAssistanceSubscriptionResponseDto ->
                timber.log.Timber.d("paymentURL %s", response.paymentURL)
                paymentUrl.value = response.paymentURL
            }, { error ->
                timber.log.Timber.w(error)
                // On failure paymentUrl stays "", and the flow moves to the payment error step.
                step.value = BuyStep.PaymentNetworkError
            })
        disposables.add(disposable)
    }

    fun selectVehicle(vehicleId: String) {
        // findVehicleById may give no vehicle. The subscription check still runs with the given
        // id.
        selectedVehicle.value = dataStore.findVehicleById(vehicleId)
        checkExistingSubscription(vehicleId)
    }

    fun refreshSelectedVehicle() {
        // Reloads the selected vehicle from the data store, so stored edits such as
        // updateVehicleDetails show up. Does nothing if no vehicle is selected.
        selectedVehicle.value?.vehicleId?.let { vehicleId ->
            selectedVehicle.value = dataStore.findVehicleById(vehicleId)
        }
    }

}
