package co.miteno.miteno

import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowApplication

/**
 * Robolectric starts the application without its manifest's content providers, which on a device
 * run before Application.onCreate (androidx.startup's WorkManager and process-lifecycle
 * initializers, Firebase's default app). This shadow creates them when the application's
 * onCreate reaches Application.onCreate.
 */
@Implements(Application::class)
class InstallProviders : ShadowApplication() {

    @Implementation
    protected fun onCreate() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // Crashlytics ends the process after an uncaught exception unless a default handler is
        // there to pass it to (an earlier test's Crashlytics handler has none): this one prints
        // it, and the test JVM goes on.
        Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("Uncaught in ${t.name}:"); e.printStackTrace() }
        // Firebase's default app outlives an earlier test's application in the same sandbox, with
        // that application's files: each start gets its own, as a new process does.
        com.google.firebase.FirebaseApp.clearInstancesForTest()
        // The view-model factory keeps the first application it was made for (a static), and hands
        // it to every AndroidViewModel after: each start gets its own, as a new process does.
        androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
        // The package manager names the application's process after the package (PackageParser
        // leaves it null); Robolectric does so only on the package manager's copy, which is the
        // application's own ApplicationInfo unless the application has meta-data. Without the name,
        // WorkManager's greedy scheduler takes this for a secondary process and runs no work.
        app.applicationInfo.processName = app.applicationInfo.processName ?: app.packageName
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        info.providers.orEmpty().sortedByDescending { it.initOrder }.forEach { providerInfo ->
            val provider = Class.forName(providerInfo.name).getDeclaredConstructor().newInstance() as ContentProvider
            // Library singletons (ML Kit's context) outlive an earlier test's application in the
            // same sandbox; their provider then finds itself already set up.
            runCatching { provider.attachInfo(app, providerInfo) }
                .onFailure { if (it !is IllegalStateException || "already" !in it.message.orEmpty()) throw it }
        }
    }
}
