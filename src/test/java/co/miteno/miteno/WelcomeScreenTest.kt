package co.miteno.miteno

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.demo.SaveDemoAccount
import app.preferences.PreferencesStorageModule
import app.resources.ResourcesProvider
import app.welcome.WelcomeActions
import app.welcome.WelcomeScreenModule
import geo.GeoPoint
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 3's welcome screen under the start's own modules (WelcomeScreenModule, PreferencesStorageModule):
 * it shows its texts. The bindings the whole application gives it (remote demo account, resources,
 * navigation) are replaced here by small doubles, as the application's modules are not all in the
 * build yet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelcomeScreenTest.App::class)
class WelcomeScreenTest {

    class App : Application(), DIAware {
        val opened = mutableListOf<String>()

        override val di = DI.lazy {
            bind<Context>() with singleton { this@App }
            import(WelcomeScreenModule.getModule())
            import(PreferencesStorageModule.getPreferencesModule())
            bind<SaveDemoAccount>() with singleton {
                SaveDemoAccount(object : app.favourites.data.UserCountryRepository {
                    override suspend fun updateCountry(email: String, country: country.Country) = Unit
                })
            }
            bind<ResourcesProvider>() with singleton {
                object : ResourcesProvider {
                    override fun getString(id: Int, vararg arguments: Any): String = this@App.getString(id, *arguments)
                    override val fileProviderAuthority = "co.miteno.miteno.files"
                    override val appVersionCode = 1L
                    override val platformName = "android"
                    override val appVersion = "test"
                    override fun formatCoordinates(geoPoint: GeoPoint) = "${geoPoint.latitude},${geoPoint.longitude}"
                    override val is24HourFormat = true
                }
            }
            bind<WelcomeActions>() with singleton {
                object : WelcomeActions {
                    override fun onAttach(context: Context) { opened += "demo" }
                    override fun onStart(context: Context) { opened += "sign in" }
                    override suspend fun initialize() = Unit
                    override fun onStop(context: Context) { opened += "create account" }
                }
            }
        }
    }

    @Test
    fun showsItsTexts() {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName("co.miteno.ui.welcomeScreen.WelcomeScreenActivity") as Class<Activity>
        val activity = Robolectric.buildActivity(type).setup().get()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        val text = StartFlow.visibleText(activity)
        val app = ApplicationProvider.getApplicationContext<Application>()
        for (id in listOf(R.string.welcome_subtitle, R.string.welcome_try_demo, R.string.welcome_create_account, R.string.welcome_sign_in)) {
            val expected = app.getString(id)
            assertTrue("'$expected' not shown in $text", expected in text)
        }
    }
}
