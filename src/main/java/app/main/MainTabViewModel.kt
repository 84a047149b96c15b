/*
 * Drives the main tab screen by turning session state, remote config, stored flags and claim total
 * changes into one-shot events and LiveData for the view. The view starts it with onCreate: a
 * signed-in session subscribes to claim changes, starts the update check and fires the startup
 * events at once, while any other session first tries to sign in on the IO dispatcher and then
 * fires its events on the main thread. Each claim change can fire claimInfoEvent and then launches
 * the review check, which reads counters from AppLifeInfoRepository. onResume clears the cached
 * user settings on SessionManager and consumes a pending update prompt flag.
 */
package app.main

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.LiveDataViewModel as BaseViewModel
import welvaNex.usecase.ClaimValueChange
import welvaNex.usecase.ObserveTotalBusinessClaimChange
import app.format.ConsumableHolder
import app.galderix.toIssue
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asObservable
import kotlinx.coroutines.withContext
import app.di.SingleLiveEvent
import logging.Logger2 as Logger
import usecase.SelectedFilterDisplayName as ObserveSelectedFilterDisplayName
import infopopup.InfoPopupProvider as ObserveInfoPopupMessages
import decimal.DecimalValue
import org.kodein.di.instance
import runtimepermission.PermissionManager
import preferences.SharedPreferencesManager
import app.update.AppUpdateChecker as CheckIfShouldShowNewUpdateInfo
import app.update.RemoteConfigFetcher as FetchRemoteConfig
import co.miteno.domain.repository.AppLifeInfoRepository
import app.repository.PopupMessage
import app.repository.ReviewPromptStorage as RemoteConfigRepository
import app.repository.UserSessionRepository
import app.datastore2.SessionManager
import app.domain.model.UserSession
import app.domain.model.isNotSignedIn
import app.domain.model.isSignedInOld
import elriro.ObserveGaldeRix
import app.user.usecase.SignIn

class MainTabViewModel(application: Application) : BaseViewModel(application) {

    private val mPrefsManager: SharedPreferencesManager by di.instance()
    private val fetchRemoteConfig: FetchRemoteConfig by di.instance()
    private val checkIfShouldShowNewUpdateInfo: CheckIfShouldShowNewUpdateInfo by di.instance()
    private val observeTotalBusinessClaimChange: ObserveTotalBusinessClaimChange by di.instance()
    private val mUserSession: UserSession by di.instance()
    private val signIn: SignIn by di.instance()
    private val userSessionRepository: UserSessionRepository by di.instance()
    private val observeInfoPopupMessages: ObserveInfoPopupMessages by di.instance()
    private val permissionManager: PermissionManager by di.instance()
    private val appLifeInfoRepository: AppLifeInfoRepository by di.instance()
    private val remoteConfigRepository: RemoteConfigRepository by di.instance()
    private val observeGaldeRix: ObserveGaldeRix by di.instance()
    private val observeSelectedFilterDisplayName: ObserveSelectedFilterDisplayName by di.instance()

    /**
     * Replaced on every subscribeChangeInfo call, so only the latest claim subscription stays
     * active, and onCleared disposes whichever instance is current.
     */
    private var claimInfoDisposable = CompositeDisposable()

    private val logger = Logger.withTag("MainTabViewModel")

    /**
     * Signals without payload, fired through call(); claimInfoEvent below is the only one that
     * carries data, the ClaimValueChange that raised it.
     */
    val initLoadEvent = SingleLiveEvent<Void>()
    val promoEvent = SingleLiveEvent<Void>()
    val updatePromptEvent = SingleLiveEvent<Void>()
    val postReviewEvent = SingleLiveEvent<Void>()
    val reviewDialogEvent = SingleLiveEvent<Void>()
    val navigateToReviewEvent = SingleLiveEvent<Void>()
    val ratingPromptEvent = SingleLiveEvent<Void>()
    val onboardingEvent = SingleLiveEvent<Void>()
    val marketingEvent = SingleLiveEvent<Void>()
    val filterEvent = SingleLiveEvent<Void>()
    val welcomeEvent = SingleLiveEvent<Void>()
    val normalUpdateEvent = SingleLiveEvent<Void>()
    val forceUpdateEvent = SingleLiveEvent<Void>()
    val claimInfoEvent = SingleLiveEvent<ClaimValueChange>()
    val reviewRequestEvent = SingleLiveEvent<Void>()
    /**
     * Collected in viewModelScope's context, so the popup stream is cancelled together with the
     * scope when the view model is cleared.
     */
    val popupMessages: LiveData<ConsumableHolder<PopupMessage>> =
        observeInfoPopupMessages.observePopups().asLiveData(viewModelScope.coroutineContext)

    // Number of system features that map to an issue
    val claimCount: LiveData<Int> = observeGaldeRix.observe()
        .map { features ->
            features.mapNotNull { it.toIssue() }.size
        }
        .asLiveData(viewModelScope.coroutineContext)
    /**
     * Unlike the two streams above, this uses asLiveData's default context and is not tied to
     * viewModelScope.
     */
    val filterName: LiveData<String> = observeSelectedFilterDisplayName.observe().asLiveData()

    /**
     * Re-subscribes to claim total changes, skipping the current value.
     */
    private fun subscribeChangeInfo() {
        claimInfoDisposable.dispose()
        // A disposed CompositeDisposable disposes anything added to it afterwards, so a fresh one
        // is needed before adding the new subscription.
        claimInfoDisposable = CompositeDisposable()
        // skip(1) drops the value present at subscribe time, so only later changes raise events;
        // observeOn moves handling to the main thread, where a LiveData value may be set directly.
        claimInfoDisposable.add(observeTotalBusinessClaimChange()
            .asObservable()
            .skip(1L)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { claimInfoModel: ClaimValueChange ->
                val difference = claimInfoModel.newValue.minus(claimInfoModel.oldValue)
                // claimInfoEvent fires only when the total increased relative to
                // DecimalValue.ZERO. The review check below still runs for every change,
                // including zero or negative differences.
                if (difference.compareTo(DecimalValue.ZERO) > 0) {
                    claimInfoEvent.value = claimInfoModel
                }
                // Example: old 10 and new 15 give 5, which fires claimInfoEvent and passes 5 on;
                // old 15 and new 10 give -5, no event, and the review check's own
                // greater-than-zero test then rejects it.
                checkIfShouldShowReviewDialog(difference)
            })
    }

    private fun checkUpdatePrompt() {
        // The flag is cleared right after firing, so one pending flag yields one prompt, not one
        // on every resume.
        if (mPrefsManager.isUpdatePromptPending()) {
            updatePromptEvent.call()
            mPrefsManager.clearUpdatePrompt()
        }
    }

    override fun onCleared() {
        // Ends the claim subscription; coroutines started in viewModelScope are cancelled with the
        // scope.
        claimInfoDisposable.dispose()
        super.onCleared()
    }

    fun onCreate() {
        // Only UserSession.SignedIn takes this immediate path; any other session goes through the
        // sign-in attempt below.
        if (userSessionRepository.getSession() is UserSession.SignedIn) {
            subscribeChangeInfo()
            checkIfUpdateAvailable()
            initLoadEvent.call()
            // A signed-in user without a paid plan is shown the promotion.
            if (SessionManager.getInstance().getUserSettings() != null) {
                // When the settings are null the outer test skips this, so no promotion fires;
                // with settings, a plan that is null or empty fires promoEvent.
                if (SessionManager.getInstance().getUserSettings()?.plan.isNullOrEmpty()) {
                    promoEvent.call()
                }
            }
            onboardingEvent.call()
        } else {
            // The sign-in attempt runs on the IO dispatcher, and each outcome switches back to
            // Dispatchers.Main before firing events.
            viewModelScope.launch(Dispatchers.IO) {
                // Any exception thrown while reading the session or signing in is captured here
                // and handled in onFailure instead of reaching the scope.
                runCatching {
                    userSessionRepository.getSession().isNotSignedIn {
                        signIn()
                    }
                }
                    .onSuccess {
                        // The session is read again after the attempt, so the branch taken
                        // reflects the state after sign-in rather than the state at launch.
                        userSessionRepository.getSession()
                            .isSignedInOld {
                                withContext(Dispatchers.Main) {
                                    subscribeChangeInfo()
                                    checkIfUpdateAvailable()
                                    // Fires only on this path, as do ratingPromptEvent,
                                    // marketingEvent and filterEvent; the already signed-in path
                                    // at the start of onCreate fires none of them.
                                    welcomeEvent.call()
                                    initLoadEvent.call()
                                    if (SessionManager.getInstance().getUserSettings() != null) {
                                        if (SessionManager.getInstance().getUserSettings()?.plan.isNullOrEmpty()) {
                                            promoEvent.call()
                                        }
                                    }
                                    ratingPromptEvent.call()
                                    onboardingEvent.call()
                                    marketingEvent.call()
                                    // filterEvent needs the permissions checked by
                                    // PermissionManager; without them it is skipped and nothing
                                    // fires in its place.
                                    if (permissionManager.hasPermissions(getApplication())) {
                                        filterEvent.call()
                                    }
                                }
                            }
                            .isNotSignedIn {
                                withContext(Dispatchers.Main) {
                                    // A session still not signed in and a failed attempt both end
                                    // here with postReviewEvent, the only event fired on those
                                    // outcomes.
                                    postReviewEvent.call()
                                }
                            }
                    }
                    .onFailure {
                        withContext(Dispatchers.Main) {
                            postReviewEvent.call()
                        }
                    }
            }
        }
    }

    fun onResume() {
        // Runs on every resume: the cached user settings are dropped, so the current user's, which
        // may be null, are read again each time the screen returns.
        SessionManager.getInstance().setUserSettings(null)
        checkUpdatePrompt()
    }

    /**
     * Requests the review dialog once the review count reaches its threshold and the claim value exceeds
     * [DEFAULT_VERSION].
     */
    private fun checkIfShouldShowReviewDialog(h: DecimalValue): Job = viewModelScope.launch {
        // The check continues only when isDismissed() returns true; otherwise the coroutine ends
        // without reading any counters.
        if (!remoteConfigRepository.isDismissed()) {
            return@launch
        }
        val showReviewCount = appLifeInfoRepository.getShowReviewCount()
        val showReviewDialogThreshold = appLifeInfoRepository.getShowReviewDialogThreshold()
        logger.log("checkIfShouldShowReviewDialog showReviewCount: $showReviewCount, showReviewDialogThreshold: $showReviewDialogThreshold")
        // Example: count 5, threshold 5 and difference 2 fire reviewRequestEvent; count 4 with the
        // same threshold, or a difference of zero or less, fires nothing, since DEFAULT_VERSION is
        // zero.
        if (showReviewCount >= showReviewDialogThreshold && h.compareTo(DEFAULT_VERSION) > 0) {
            logger.log("checkIfShouldShowReviewDialog showReviewDialog")
            reviewRequestEvent.call()
        }
    }

    /**
     * Checks update status via [CheckIfShouldShowNewUpdateInfo]. Displays corresponding status messages.
     */
    private fun checkIfUpdateAvailable() {
        viewModelScope.launch(Dispatchers.IO) {
            // Any exception from fetching the config or reading the status is treated as
            // LatestVersionInstalled, so a failure raises no update prompt.
            val status = try {
                fetchRemoteConfig.fetchConfig()
                checkIfShouldShowNewUpdateInfo.checkUpdateStatus()
            } catch (ignored: Exception) {
                CheckIfShouldShowNewUpdateInfo.UpdateStatus.LatestVersionInstalled
            }
            withContext(Dispatchers.Main) {
                // Only Force and Normal raise an event; every other status, including the fallback
                // above, does nothing.
                when (status) {
                    CheckIfShouldShowNewUpdateInfo.UpdateStatus.Force -> {
                        forceUpdateEvent.call()
                    }

                    CheckIfShouldShowNewUpdateInfo.UpdateStatus.Normal -> {
                        normalUpdateEvent.call()
                    }

                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Doubles the review dialog threshold.
     */
    fun increaseShowReviewDialogCount(): Job = viewModelScope.launch {
        // Example: a threshold of 3 becomes 6, which raises the count needed by
        // checkIfShouldShowReviewDialog; a threshold of 0 stays 0.
        val showReviewDialogThreshold = appLifeInfoRepository.getShowReviewDialogThreshold()
        appLifeInfoRepository.setShowReviewDialogThreshold(showReviewDialogThreshold * 2L)
    }

    /**
     * Both this and navigateToReview only fire their event; no counters are read or changed.
     */
    fun showReviewDialog() {
        reviewDialogEvent.call()
    }

    fun navigateToReview() {
        navigateToReviewEvent.call()
    }

    companion object {
        /**
         * Zero, the value a claim difference must exceed before a review request can fire.
         */
        private val DEFAULT_VERSION = DecimalValue.ZERO
    }

}
