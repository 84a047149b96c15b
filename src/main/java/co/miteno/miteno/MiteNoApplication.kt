/*
 * Sets up the Android application process: it builds the Kodein dependency container, starts crash
 * reporting, logging, storage and device services in a fixed order in onCreate, and sends
 * analytics events. onCreate must run before anything else, because it stores the instance that
 * the companion accessors return and it assigns the analytics client that the tracking methods
 * need. Work that may block, such as the feature refreshers and launch statistics, runs in
 * coroutines on appScope. AppLifecycleListener keeps the shared inBackground flow in step with
 * whether the whole process is in the foreground.
 */
package co.miteno.miteno

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import co.miteno.domain.repository.AppLifeInfoRepository
import app.credentials.UserCredentialsRepository
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.installations.FirebaseInstallations
import io.reactivex.plugins.RxJavaPlugins
import core.CoreModule
import data.DataModule
import app.database.di.DatabaseModule
import app.database.di.DatabaseModule2
import datastore.ApplicationHolder
import app.datastore2.RealmRepository
import app.device.DeviceSdkModule
import devicebase.DevicebaseManager
import app.di.AppModule
import app.di.CommonModule
import app.di2.ExpensesModule
import di.caldaTix.CaldaTixModule
import feature.FeatureModule
import app.health2.HealthLogScheduler
import app.http.ApiServiceModule
import app.http.GatewaysModule
import app.http.HttpModule
import io.realm.exceptions.RealmError
import io.realm.exceptions.RealmException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.storage2.LocalStorageModule
import app.location2.UnitPreferences
import app.ble.device.UnitChangeListener
import logging.LogSeverity
import logging.Logger2 as Logger
import logging.defaultLogWriter
import manager.ManagerModule
import app.notifications.NotificationHelper
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import app.preferences.PreferencesStorageModule
import app.device.refresh.DeviceFeatureRefresher
import app.concurrent.LogEntry
import app.concurrent.LogReporter
import app.di4.RepositoryModule
import app.rulesbasedtagging.di.RulesBasedTaggingModule
import service.ServiceModule
import app.settings.SettingsModule
import shared.SharedModule
import app.ui.signin.SignInScreenModule
import app.signup.di.SignUpScreenModule
import startup.StartupManager
import timber.log.Timber
import trends.TrendsModule
import app.di5.UseCaseModules as UseCaseModule
import viewmodel.ViewModelModule
import app.welcome.WelcomeScreenModule
import java.util.Locale

class MiteNoApplication : Application(), DIAware, LifecycleObserver, UnitChangeListener {

    /**
     * The container is built only on first access, so each field below delegated to di.instance()
     * is resolved when it is first read, not when the object is created. Kodein rejects a type
     * bound twice by these modules unless overriding is allowed.
     */
    override val di = DI.lazy {
        import(org.kodein.di.android.x.androidXModule(this@MiteNoApplication))
        import(AppModule.createModule(this@MiteNoApplication))
        import(CommonModule.getModule())
        import(HttpModule.getModule())
        import(ApiServiceModule.getModule())
        import(RepositoryModule.getModule())
        import(CoreModule.getModule())
        import(DataModule.getModule())
        import(GatewaysModule.getModule())
        import(ServiceModule.getModule())
        import(PreferencesStorageModule.getPreferencesModule())
        import(TrendsModule.getModule())
        import(DatabaseModule2.getModule())
        import(DatabaseModule.databaseModule)
        import(SettingsModule.module)
        import(DeviceSdkModule.getModule())
        import(ManagerModule.getModule())
        import(FeatureModule.getModule())
        import(WelcomeScreenModule.getModule())
        import(ViewModelModule.getModule())
        import(UseCaseModule.getModule())
        import(SignInScreenModule.module)
        import(SignUpScreenModule.module)
        import(ExpensesModule.getPublicModule())
        import(LocalStorageModule.storageModule)
        import(SharedModule.getModule())
        import(RulesBasedTaggingModule.getModule())
        import(CaldaTixModule.getModule())
    }

    private val appLifeInfoRepository: AppLifeInfoRepository by di.instance()

    private val userCredentialsRepository: UserCredentialsRepository by di.instance()

    /**
     * A set binding: every refresher contributed by the imported modules, each started by onCreate
     * in its own coroutine.
     */
    private val applicationInitializers: Set<DeviceFeatureRefresher> by di.instance()

    private var analytics: FirebaseAnalytics? = null

    /**
     * Stays empty until the Firebase installations request succeeds, so early readers of
     * getInstallationId get an empty string.
     */
    private var installationId: String = ""

    /**
     * Every coroutine that onCreate launches runs in this scope; a child launched without a
     * dispatcher inherits its main-thread dispatcher.
     */
    private val appScope = MainScope()

    /**
     * Reports out-of-storage errors and notifies the user; any other error is rethrown.
     */
    private fun handleRealmException(realmException: Throwable): Boolean {
        val message: String? = realmException.message
        // The match ignores case, so "No space left" and "no space" are both treated as out of
        // storage.
        if (message != null && message.lowercase(Locale.ROOT).contains("no space")) {
            LogReporter.getInstance()
                .post(LogEntry.forAndroid("RealmException" + message, "error", "App"))
            NotificationHelper.showOutOfStorageNotification(this)
        } else {
            throw realmException
        }
        // Reached only in the out-of-storage case, so initRealm returns false and the caller skips
        // work that depends on Realm.
        return false
    }

    private fun initRealm(): Boolean {
        // Returns true when Realm opens, false when storage is full, and lets every other failure
        // propagate out of onCreate.
        return try {
            RealmRepository.getInstance().initRealm(this@MiteNoApplication)
            true
        } catch (realmError: RealmError) {
            handleRealmException(realmError)
        } catch (realmException: RealmException) {
            handleRealmException(realmException)
        } catch (runtimeException: RuntimeException) {
            // Any other runtime failure from initRealm goes through the same message check, so a
            // full disk is handled the same way whichever exception type reports it.
            handleRealmException(runtimeException)
        }
    }

    private fun initLogger() {
        val logger = Logger
        logger.setLogWriter(defaultLogWriter())
        logger.setMinSeverity(LogSeverity.Assert)
    }


    /**
     * Retrieves the installationId asynchronously.
     */
    private fun initializeInstallationId() {
        val application: MiteNoApplication = this
        FirebaseInstallations.getInstance()
            .getId().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // A failed task leaves installationId unchanged; a null result is stored as an
                    // empty string.
                    application.installationId = task.result ?: ""
                }
            }
    }

    fun trackActivityScreen(activity: Activity, screenName: String) {
        sendScreenView(screenName, activity.javaClass.simpleName)
    }

    fun trackFragmentScreen(fragment: Fragment, screenName: String) {
        sendScreenView(screenName, fragment.javaClass.simpleName)
    }

    /**
     * Send Analytics events for screen
     *
     * @param screenName   - screen name (example: Address/Contact Screen)
     * @param screenNameId - screen name id (example: ContactListActivity) - nullable
     */
    fun sendScreenView(screenName: String, screenNameId: String? = null) {
        // Calls made before onCreate assigns analytics are dropped silently rather than queued.
        if (null != analytics) {
            val bundle = ParametersBuilder()
            bundle.param("screen_name", screenName)
            if (screenNameId != null) {
                bundle.param("screen_class", screenNameId!!)
            }
            analytics!!.logEvent("screen_view", bundle.bundle)
        }
    }

    private fun initRxErrorHandler() {
        // Timber.e logs at error priority, so with CrashlyticsTree planted each undelivered Rx
        // error is recorded in Crashlytics.
        val errorHandler: (Throwable) -> Unit = { e -> Timber.e(e) }
        RxJavaPlugins.setErrorHandler(errorHandler)
    }

    override fun onCreate() {
        super.onCreate()
        // Must come first: sInstance is lateinit, so a companion accessor called before this line
        // throws UninitializedPropertyAccessException.
        sInstance = this
        initCrashlytics()
        initLogger()
        // Planted before initRxErrorHandler, so Rx errors reported by Timber already have a tree
        // that forwards them.
        initTimber()
        LogReporter.getInstance().init(this)

        appScope.launch {
            // If no credentials are stored, the log reporter gets no user details.
            val userCredentials = userCredentialsRepository.loadCredentials() ?: return@launch
            LogReporter.getInstance().setTrip(userCredentials.userId, userCredentials.email)
        }

        analytics = FirebaseAnalytics.getInstance(this)

        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleListener())

        NotificationHelper.createNotificationChannels(this)

        // Devicebase is started only when Realm opened; on a full disk it is skipped, but startup
        // continues.
        val shouldInitDevicebase: Boolean = initRealm()
        if (shouldInitDevicebase) {
            DevicebaseManager.getInstance().init(applicationContext)
        }
        StartupManager.getInstance().init(this)
        initializeInstallationId()

        // Start long running processes on a background dispatcher

        appScope.launch(Dispatchers.IO) {
            logEvent("run_application_initializers")
            applicationInitializers.forEach {
                // Each refresher gets its own child coroutine on the main dispatcher, so one slow
                // refresh does not hold up the others; the launch count below is updated without
                // waiting for any of them.
                appScope.launch {
                    it.refresh()
                }
            }

            appLifeInfoRepository.updateAppLaunchCount()
            appLifeInfoRepository.saveLastAppStartTimestamp()
        }

        ApplicationHolder.getInstance().application = this
        UnitPreferences.getInstance().attach(this)
        UnitPreferences.getInstance().addListener(this)
        initRxErrorHandler()
        logEvent("application_launch")

        HealthLogScheduler.scheduleHealthLog(this@MiteNoApplication)
    }

    /**
     * Without the JvmName, Java would see this property as getGetInstallationId(); with it, Java
     * callers use getInstallationId().
     */
    @get:JvmName("getInstallationId")
    val getInstallationId: String
        get() = installationId

    /**
     * The application registers with UnitPreferences while it starts; it keeps nothing that
     * depends on the measure units, so a change needs no work here.
     */
    override fun onUnitsChanged() = Unit

    /**
     * Log events to the Firebase Analytics service
     *
     * @param event The name of the event (ie: "add_to_cart")
     */
    fun logEvent(event: String, bundle: Bundle? = null) {
        // A null bundle is printed as "null"; the event is still sent, with no parameters.
        Timber.d(
            "analyticsSendEvent: %s bundle: %s",
            event, bundle.toString()
        )
        analytics?.logEvent(event, bundle)
    }

    /**
     * Log an event with the given action and label parameters
     *
     * @param event  The name of the event
     * @param action value of the "action" parameter
     * @param label  value of the "label" parameter
     */
    fun logActionEvent(event: String, action: String?, label: String?) {
        val params = Bundle()
        params.putString("action", action)
        params.putString("label", label)
        logEvent(event, params)
    }

    fun setUserId(userId: String?) {
        analytics?.setUserId(userId)
        // Crashlytics is given an empty string when the user id is null, while analytics receives
        // the null itself.
        FirebaseCrashlytics.getInstance().setUserId(if (userId != null) userId else "")
    }

    private fun initTimber() {
        Timber.plant(CrashlyticsTree())
    }

    private fun initCrashlytics() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    private class CrashlyticsTree : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // Only error-priority calls that carry a throwable are recorded; plain messages and
            // lower priorities are ignored.
            if (t == null || priority != Log.ERROR) {
                return
            }

            FirebaseCrashlytics.getInstance().recordException(t)
        }
    }

    /**
     * Registered with ProcessLifecycleOwner, so onStart and onStop follow the whole app rather
     * than a single activity: the process counts as stopped only after its last visible activity
     * stops.
     */
    class AppLifecycleListener : DefaultLifecycleObserver {

        override fun onStart(owner: LifecycleOwner) {
            MiteNoApplication.inBackground.value = false
        }

        override fun onStop(owner: LifecycleOwner) {
            MiteNoApplication.inBackground.value = true
        }

    }

    companion object {
        private lateinit var sInstance: MiteNoApplication

        /**
         * Starts as false and becomes true only after the first process-wide onStop; collectors
         * always see the latest value.
         */
        val inBackground = MutableStateFlow(false)

        /**
         * Resolves from the same lazily built container as di, so it also needs onCreate to have
         * run.
         */
        fun getDirectDI() = getApplication().di.direct

        fun getApplication(): MiteNoApplication {
            return sInstance
        }

        /**
         * The running application, as most callers name it; the same object as [getApplication].
         */
        @JvmStatic
        fun getInstance(): MiteNoApplication = sInstance

        /**
         * The running application; the same object as [getApplication].
         */
        fun instance(): MiteNoApplication = sInstance
    }
}
