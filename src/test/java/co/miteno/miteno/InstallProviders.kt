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
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        info.providers.orEmpty().sortedByDescending { it.initOrder }.forEach { providerInfo ->
            val provider = Class.forName(providerInfo.name).getDeclaredConstructor().newInstance() as ContentProvider
            provider.attachInfo(app, providerInfo)
        }
    }
}
